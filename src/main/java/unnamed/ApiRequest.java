/*
 * Base for the app's paged list APIs: every request is a POST starting at page 1. Its ApiCallback
 * adds the login token, device and version headers, writes the first page's raw response to a
 * cache file when a cache path exists, and reacts to an expired login and a network failure.
 * Subclasses supply the URL, the page parameters and the parser, and may override newCallback to
 * use their own callback.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.cloud.habit.Application;
import com.cloud.habit.R;
import com.cloud.habit.app.activity.LoginActivity;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URLEncoder;

public abstract class ApiRequest<TEntity> extends PagedLoader<TEntity> {
    public ApiRequest(final RequestHost host) {
        super(host);
    }

    @Override
    public final boolean loadFromCache(final ResponseHandler<ListResult<TEntity>> callback) {
        // The superclass runs first; this method then returns true whether or not cached JSON was
        // delivered.
        super.loadFromCache(callback);
        final String cacheKey = null;
        if (!TextUtils.isEmpty(cacheKey)) {
            String cacheJson = FileUtils.read(getCacheDir());
            if (!TextUtils.isEmpty(cacheJson)) {
                final Request<ListResult<TEntity>> request = new Request<>();
                // Cached JSON goes through the same parser as live responses and reaches
                // callback.onSuccess as if it were fetched.
                request.result = getDataSource().parseResponse(cacheJson);
                callback.onSuccess(request);
            }
        }
        return true;
    }

    protected static String getCacheDir() {
        final String cacheDir = null;
        // Yields a path under the json folder, or null when no cache name is set.
        return !TextUtils.isEmpty(cacheDir) ? ("json" + File.separator + cacheDir) : null;
    }

    @Override
    protected final int getStartPage() {
        return 1;
    }

    @Override
    protected final HttpMethod getMethod() {
        return HttpMethod.Post;
    }

    @Override
    protected PagedCallback<TEntity> createCallback(ResponseHandler callback) {
        // Delegates to newCallback so that a subclass can substitute its own ApiCallback behind
        // this raw-typed signature.
        return newCallback(callback);
    }

    protected ApiCallback<TEntity> newCallback(final ResponseHandler<ListResult<TEntity>> callback) {
        return new ApiCallback<>(this, callback);
    }

    public static class ApiCallback<TEntity> extends PagedLoader.PagedCallback<TEntity> {
        public ApiCallback(final ApiRequest<TEntity> loader, final ResponseHandler<ListResult<TEntity>> callback) {
            super(loader, callback);
        }

        @Override
        public ListResult<TEntity> parseList(final Request<ListResult<TEntity>> request, final String rawString) {
            // Only the first page is written, so a later page never overwrites the cache.
            if (getPageType() == PageType.FirstPage) {
                String cacheDir = ApiRequest.getCacheDir();
                if (!TextUtils.isEmpty(cacheDir)) {
                    FileUtils.write(rawString, cacheDir);
                }
            }
            return super.parseList(request, rawString);
        }

        @Override
        public final void configureConnection(final HttpURLConnection conn) {
            super.configureConnection(conn);
            if (Account.get().isLogin()) {
                try {
                    // The token is sent only while logged in and is URL-encoded as UTF-8; the
                    // catch exists only for the checked exception, because UTF-8 is always
                    // available.
                    conn.addRequestProperty("token", URLEncoder.encode(Account.get().token, "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            conn.addRequestProperty("device", "android");
            conn.addRequestProperty("ver", "1.0.0");
        }

        @Override
        public final void onSuccess(final Request request) {
            // Normal delivery happens first. Code 1001 then logs the account out and opens
            // LoginActivity from the top activity; with no activity on the stack, only the toast
            // is shown and the account stays logged in.
            super.onSuccess(request);

            ApiResult<ListResult<TEntity>> parser = request.getParser();
            if ("1001".equals(parser.getCode())) {
                ToastUtil.postToast("用户登录失效，请重新登录", Toast.LENGTH_SHORT);
                final Activity activity = ActivityStack.getInstance().getTopActivity();
                if (activity != null) {
                    Account.get().logout();
                    activity.startActivity(new Intent(activity, LoginActivity.class));
                }
            }
        }

        @Override
        public final void onFailure(final Request request) {
            int state = request.getState();
            // State -2 shows the network-invalid toast before super.onFailure passes the failure
            // on.
            if (state == -2) {
                Toast.makeText(Application.getContext(), R.string.network_invalid, Toast.LENGTH_SHORT).show();
            }

            super.onFailure(request);
        }
    }
}
