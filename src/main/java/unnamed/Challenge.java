package unnamed;

/**
 * A habit challenge offered to the user: who started it, the habit, the coins to win and the
 * leave days allowed.
 */
public class Challenge extends BaseModel {

	private static final long serialVersionUID = 1L;

	public String id;
	public String icon;
	public String username;
	public String name;
	public int coin;
	public int leavedays;

	/**
	 * The same value as the public leavedays field.
	 */
	public int getLeaveDays() {
		return leavedays;
	}
}
