/*
 * A task record whose id, text, date, priority and type are fixed by the constructor, leaving the
 * checked flag as the only state that can change afterwards.
 */
package Class.EasyTodoListAdmob.SangGeon;

/**
 * A task as ShowSchedule lists it, with its check mark.
 */
public class MySchedule {
	private int id;
	private String content;
	private String date;
	private int priority;
	private int type;
	private boolean checked;

	public MySchedule(int id, String content, String date, int priority, int type, boolean checked) {
		this.id = id;
		this.content = content;
		this.date = date;
		this.priority = priority;
		this.type = type;
		this.checked = checked;
	}

	public int getId() {
		return id;
	}

	public String getContent() {
		return content;
	}

	public String getDate() {
		return date;
	}

	public int getPriority() {
		return priority;
	}

	public int getType() {
		return type;
	}

	public boolean getChecked() {
		return checked;
	}

	/**
	 * Changes only the in-memory mark; nothing in this class writes to the database, so the change
	 * lasts only until other code saves it.
	 */
	public void setChecked(boolean checked) {
		this.checked = checked;
	}
}
