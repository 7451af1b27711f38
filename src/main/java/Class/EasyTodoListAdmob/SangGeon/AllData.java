package Class.EasyTodoListAdmob.SangGeon;

/**
 * A row of a menu list: its number picks the icon, the title is shown and the count beside it.
 */
public class AllData {
	private int num;
	private String title;
	private int count;

	public AllData(int num, String title, int count) {
		this.num = num;
		this.title = title;
		this.count = count;
	}

	public int getNum() {
		return num;
	}

	public String getTitle() {
		return title;
	}

	public int getCount() {
		return count;
	}
}
