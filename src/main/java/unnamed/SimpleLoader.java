/*
 * Base for loaders of a single object. It holds its host weakly and builds its data source once,
 * through createDataSource. DebugAwareCallback wraps a caller's handler and passes on success,
 * failure and connection setup. When the "isdebug" preference is on and getDebugText returns
 * non-empty text, it turns a failure into a success, using the result parsed from that text.
 */
package unnamed;

import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;

public abstract class SimpleLoader<T> {

	/**
	 * A weak reference, so the loader does not keep its host alive.
	 */
	protected WeakReference<RequestHost> owner;
	
	public SimpleLoader(RequestHost owner){
		this.owner = new WeakReference<RequestHost>(owner);
	}
	
	private ApiResult<T> dataSource;
	public final ApiResult<T> getDataSource(){
		// Created on the first call and reused afterwards.
		if(this.dataSource == null) {
			this.dataSource = this.createDataSource();
		}
		return this.dataSource;
	}
	
	protected abstract ApiResult<T> createDataSource();

	public static class DebugAwareCallback<T> extends ResponseHandler<T> {
		
		protected ResponseHandler<T> delegate;
		
		public DebugAwareCallback(ResponseHandler<T> delegate){
			this.delegate = delegate;
		}

		@Override
		public void onSuccess(Request<T> request){
			// With no delegate, the result is dropped without notice.
			if(this.delegate != null) {
				this.delegate.onSuccess(request);
			}
		}
		
		@Override
		public void onFailure(Request<T> request){
			boolean isdebug = PreferenceUtils.getBoolean("isdebug", false);
			// getDebugText is consulted only in debug mode.
			String content = isdebug ? this.getDebugText() : null;
			// Example: with isdebug on and an override that returns text, that text is parsed into
			// request.result and onSuccess runs, so the delegate never sees the failure. Otherwise
			// the failure is passed on unchanged.
			if(isdebug && !TextUtils.isEmpty(content)){
				T result = parseResponse(request, content);
				request.result = result;
				this.onSuccess(request);
				
			}
			else if(this.delegate != null){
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
		public T parseResponse(Request<T> request, String content) {
			return super.parseResponse(request, content);
		}
		

		/**
		 * Returns null by default, so no failure is replaced unless a subclass overrides this.
		 */
		protected String getDebugText(){
			return null;
		}
	}
}
