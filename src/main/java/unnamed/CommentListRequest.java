/*
 * Paged loader of a record's comments: each page request sends recordid, the page index and a
 * fixed size of 15, and the reply's "commentlist" array becomes the page of comments.
 */
package unnamed;

import java.util.HashMap;

/**
 * Paged comments of the record recordId.
 */
public final class CommentListRequest extends ApiRequest<CommentResult.Comment> {
	/**
	 * Read on every getParams call, so it has to be set before the first page loads.
	 */
	public String recordId;

	public CommentListRequest(RequestHost host) {
		super(host);
	}

	@Override
	protected ApiResult<ListResult<CommentResult.Comment>> createDataSource() {
		return new CommentParser();
	}

	@Override
	protected String getUrl() {
		return ApiUrls.COMMENT_LIST_URL;
	}

	@Override
	protected HashMap<String, Object> getParams(int index) {
		HashMap<String, Object> params = new HashMap<>();
		params.put("recordid", recordId);
		params.put("pageindex", index);
		params.put("pagesize", 15);
		return params;
	}

	static final class CommentParser extends ArrayJsonParser<CommentResult.Comment> {
		@Override
		protected String getDataKey() {
			return "commentlist";
		}
	}
}
