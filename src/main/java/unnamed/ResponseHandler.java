package unnamed;

import java.net.HttpURLConnection;

/**
 * Callback of a request. parseResponse runs on the worker thread, onSuccess/onFailure on the
 * main thread.
 */
public abstract class ResponseHandler<T> {

	private PageType pageType;

	public abstract void onSuccess(Request<T> request);

	public abstract void onFailure(Request<T> request);

	/**
	 * Called last on the connection before it is sent, e.g. to add headers.
	 */
	public void configureConnection(HttpURLConnection connection) {
	}

	public T parseResponse(Request<T> request, String content) {
		return request.getParser().parseResponse(content);
	}

	/**
	 * The kind of page the load is for (first, next or cache).
	 */
	public PageType getPageType() {
		return pageType;
	}

	public void setPageType(PageType pageType) {
		this.pageType = pageType;
	}
}
