/*
 * Posts a comment with the record id and text, and parses the reply's "data" object into a
 * TaskFinishEntity that goes to the caller's handler.
 */
package unnamed;

import java.util.HashMap;

/**
 * Comments on a share record; adding one answers what it earned in "data".
 */
public final class CommentApi extends TextRequest<TaskFinishEntity> {
	public CommentApi(RequestHost host) {
		super(host);
	}

	public final void addComment(String recordId, String content, ResponseHandler<TaskFinishEntity> handler) {
		HashMap<String, Object> params = new HashMap<>();
		params.put("recordid", recordId);
		params.put("content", content);
		postTextSimple(ApiUrls.COMMENT_ADD_URL, params, handler);
	}

	@Override
	protected final ApiResult<TaskFinishEntity> createDataSource() {
		return new TaskFinishParser();
	}

	/**
	 * The parser reads its entity from the "data" field of the reply, so a reply without that
	 * field yields no entity.
	 */
	static final class TaskFinishParser extends BaseJsonParser<TaskFinishEntity> {
		@Override
		protected final String getDataKey() {
			return "data";
		}
	}
}
