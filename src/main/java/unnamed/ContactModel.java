package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * A contact row of the letter list, or (isGroup) the header row of the contacts whose key is
 * its key. Ordered by key.
 */
public class ContactModel extends BaseModel implements Comparable<ContactModel> {
	private static final long serialVersionUID = 1L;

	public enum Type {
		friend
	}

	public String id;
	public String icon;
	/**
	 * The JSON key "username" fills nick.
	 */
	@SerializedName("username")
	public String nick;
	public String key;
	public boolean isGroup;

	@Override
	public int compareTo(ContactModel another) {
		// A null key sorts as the empty string, before every letter and "#".
		String a = key == null ? "" : key;
		String b = another.key == null ? "" : another.key;
		return a.compareTo(b);
	}
}
