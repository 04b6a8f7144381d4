/*
 * Loads a list one page at a time. refresh and loadNextPage mark the caller's handler with a page
 * type, then load builds a request. The request is parsed by a lazily created data source, wrapped
 * in a PagedCallback and run through RequestFactory. The callback passes parsing, results and
 * connection setup on to the caller's handler. After a success it moves pageIndex forward,
 * resetting it to the start page plus one after a first-page load. Subclasses supply the data
 * source, and may override the URL, params, HTTP method and start page.
 */
package unnamed;

import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.util.HashMap;

public abstract class PagedLoader<T> {

	private WeakReference<RequestHost> owner;
	protected String url = "";
	/**
	 * Runs getStartPage during construction, before a subclass's own fields are set, so an
	 * override must not depend on them.
	 */
	protected int pageIndex = this.getStartPage();

	private void load(ResponseHandler<ListResult<T>> callback){

		Request<ListResult<T>> request = new Request<ListResult<T>>();
		// The tag comes from getUrl for every page type.
		request.tag = this.resolveUrl(callback);

		ApiResult<ListResult<T>> dataSource = this.getDataSource();
		request.setParser(dataSource);
		request.setOwner(this.getOwner());

		// Only POST requests get text-format params. A first page always asks for the start page,
		// and other page types ask for the current pageIndex. Example: with start 0, a first page
		// requests 0 and success sets pageIndex to 1; a next page then requests 1, and success
		// sets it to 2.
		if(this.getMethod() == HttpMethod.Post) {
            request.setMethod(HttpMethod.Post);
            request.bodyFormat = BodyFormat.TEXT;
            request.params = callback.getPageType() == PageType.FirstPage ? 
                    this.getParams(this.getStartPage()) : this.getParams(this.pageIndex);
		}
		
		PagedCallback<T> wrap = this.createCallback(callback);
		// The wrapper, not the caller's handler, receives the results, which lets it update the
		// page index on success.
		RequestFactory.getInstance().create(request, wrap).execute();
	}

	private String resolveUrl(ResponseHandler<ListResult<T>> callback) {
		return callback.getPageType() == PageType.FirstPage ? getUrl() : getUrl();
	}

    private ApiResult<ListResult<T>> dataSource;

	public final ApiResult<ListResult<T>> getDataSource(){
	    // Built once on first use and reused for every later load, because load sets it as the
	    // parser of each request.
	    if(this.dataSource == null){
	        this.dataSource = this.createDataSource();
	    }
		return this.dataSource;
	}

	/**
	 * Runs only from PagedCallback.onSuccess, so failed loads leave the index where it was.
	 */
	protected final void updatePageIndex(PageType pageType){

        if(pageType == PageType.FirstPage){
			this.pageIndex = this.getStartPage() + 1;
		} else {
			this.pageIndex++;
		}
	}

	//region - Public -
	public PagedLoader(RequestHost owner){
		this.owner = new WeakReference<RequestHost>(owner);
	}

	private RequestHost getOwner(){
		return this.owner != null ? this.owner.get() : null;
	}

    protected int getStartPage(){
        return 0;
    }
    
    protected HttpMethod getMethod(){
        return HttpMethod.Post;
    }
	
	/**
	 * Returns null by default; subclasses return the request params for the given page number.
	 */
	protected HashMap<String, Object> getParams(int page){
		return null;
	}

	protected PagedCallback<T> createCallback(ResponseHandler<ListResult<T>> handler){
		return new PagedCallback<T>(this, handler);
	}

	protected abstract ApiResult<ListResult<T>> createDataSource();
	
	protected String getUrl(){
		return null;
	}

	/**
	 * Always returns true; isFirstPage is not read, and the handler is always marked FirstPage.
	 */
	public final boolean refresh(boolean isFirstPage, ResponseHandler<ListResult<T>> callback){
		// The page index moves only when the load succeeds (PagedCallback.onSuccess).
		if(callback != null) {
			callback.setPageType(PageType.FirstPage);
		}

		this.load(callback);
		return true;
	}
	
	public final void loadNextPage(ResponseHandler<ListResult<T>> callback){
		if(callback != null) {
			callback.setPageType(PageType.NextPage);
		}
		this.load(callback);
	}
	
	/**
	 * Only marks the handler as CachePage and returns true; no request is issued.
	 */
	public boolean loadFromCache(ResponseHandler<ListResult<T>> callback){
		if(callback != null) {
			callback.setPageType(PageType.CachePage);
		}
		return true;
	}
	
	//endregion
	
	public static class PagedCallback<T> extends ResponseHandler {
		
		/**
		 * The loader whose page index is advanced after each successful load.
		 */
		protected PagedLoader<T> loader;
		protected ResponseHandler<ListResult<T>> delegate;
		
		public PagedCallback(PagedLoader<T> loader, ResponseHandler<ListResult<T>> delegate){
			this.loader = loader;
			this.delegate = delegate;
		}
		
		@Override
		public final Object parseResponse(Request request, String content){
			// Routes the raw-typed call to parseList. The delegate parses when present; otherwise
			// the base ResponseHandler parsing is used and cast.
			return this.parseList(request, content);
		}
		
		public ListResult<T> parseList(Request<ListResult<T>> request, String content){
			if(this.delegate != null){
				return this.delegate.parseResponse(request, content);
			}
			return (ListResult<T>) super.parseResponse(request, content);
		}
		
		@Override
		public void onSuccess(Request request){
			// The delegate is notified before the index moves, so it still sees the pageIndex that
			// was just requested.
			if(this.delegate != null){
				this.delegate.onSuccess(request);
			}

			if(this.loader != null){
				this.loader.updatePageIndex(this.getPageType());
			}
		}
		
		@Override
		public void onFailure(Request request){
			boolean isdebug = PreferenceUtils.getBoolean("isdebug", false);
	        String content = null;
			if(isdebug && !TextUtils.isEmpty(content)){
			    Object result = this.parseList(request, content);
	            request.result = result;
	            this.onSuccess(request);
			} else if(this.delegate != null){
				this.delegate.onFailure(request);
			}
		}
		
		@Override
		public void configureConnection(HttpURLConnection connection){
			if(this.delegate != null){
				this.delegate.configureConnection(connection);
			}
		}

		@Override
		public final PageType getPageType(){
			// The page type is stored on the delegate; with no delegate, reads give FirstPage and
			// setPageType does nothing.
			return this.delegate != null ? 
					this.delegate.getPageType() : PageType.FirstPage;
		}

		@Override
		public final void setPageType(PageType value){
			if(this.delegate != null) {
				this.delegate.setPageType(value);
			}
		}
	}
}
