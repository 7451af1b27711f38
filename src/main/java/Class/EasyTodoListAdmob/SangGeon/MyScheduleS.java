package Class.EasyTodoListAdmob.SangGeon;

/**
 * The parts of a task that Main needs to sort it into a list.
 */
public class MyScheduleS {
	private int id;
	private int type;
	private String date;

	public MyScheduleS(int id, int type, String date) {
		this.id = id;
		this.type = type;
		this.date = date;
	}

	public int getId() {
		return id;
	}

	public int getType() {
		return type;
	}

	public String getDate() {
		return date;
	}
}
