package unnamed;

/**
 * Comment list of a record, as read from the "commentlist" array.
 */
public final class CommentResult {

	/**
	 * One comment row; field names are the keys read from the JSON.
	 */
	public static final class Comment extends BaseModel {
		private static final long serialVersionUID = 1L;
		public String id;
		public String userid;
		public String username;
		public String icon;
		public String content;
		public long time;
	}
}
