package Class.EasyTodoListAdmob.SangGeon;

/**
 * Column lists of the two tables, in the order the screens read them by position.
 */
public class Constants {
	public static final String[] SCHEDULECOL = {"id", "content", "date", "priority", "stype"};
	public static final String[] SETTINGCOL = {"islocked", "password", "inteval"};
}
