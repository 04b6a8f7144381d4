/*
 * Base for single, non-paged POST requests whose body is sent as text. postTextWith builds a
 * Request with the owner, the URL as tag, the params and a parser, then hands it to RequestFactory
 * to run. Its TextCallback attaches the login token and client headers, logs the user out on code
 * 1001, and toasts on a network failure around delivery to the wrapped handler.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.cloud.habit.Application;
import com.cloud.habit.R;
import com.cloud.habit.app.activity.LoginActivity;

import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.HashMap;

public abstract class TextRequest<T> extends SimpleLoader<T> {
    public TextRequest(final RequestHost host) {
        super(host);
    }

    protected final void postText(CharSequence url, HashMap<String, Object> params, TextCallback<T> callback) {
        // Uses the loader's own data source as the parser, so the callback's type must be T.
        ApiResult<T> parser = getDataSource();
        postTextWith(url, params, parser, callback);
    }

    protected final <TData> void postTextWith(CharSequence url, HashMap<String, Object> params, ApiResult<TData> parser, TextCallback<TData> callback) {
        final Request<TData> request = new Request<>();
        // When there is no owner reference, the request gets a null owner.
        request.setOwner(owner != null ? owner.get() : null);
        // The URL string also serves as the request tag.
        request.tag = url.toString();
        request.setMethod(HttpMethod.Post);
        request.params = params;
        request.bodyFormat = BodyFormat.TEXT;
        request.setParser(parser);
        RequestFactory.getInstance().create(request, callback).execute();
    }

    protected final <TData> void postTextWithCallback(final CharSequence url, final HashMap<String, Object> params,
                                                      final ApiResult<TData> parser, final ResponseHandler<TData> callback) {
        // Plain handlers are wrapped in PrefixTextCallback, so they still get the headers and the
        // 1001 and network handling.
        postTextWith(url, params, parser, new PrefixTextCallback(this, callback));
    }

    protected final void postTextSimple(final CharSequence url, HashMap<String, Object> params, ResponseHandler<T> callback) {
        postTextWithCallback(url, params, getDataSource(), callback);
    }

    public static class TextCallback<TData> extends SimpleLoader.DebugAwareCallback<TData> {
        public TextCallback(final ResponseHandler<TData> callback) {
            super(callback);
        }

        @Override
        public final void configureConnection(final HttpURLConnection conn) {
            super.configureConnection(conn);
            if (Account.get().isLogin()) {
                try {
                    // The header is sent only while logged in, with the token URL-encoded as
                    // UTF-8.
                    conn.addRequestProperty("token", URLEncoder.encode(Account.get().token, "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            conn.addRequestProperty("device", "android");
            conn.addRequestProperty("ver", "1.0.0");
        }

        /**
         * This method is left overridable, and UploadCallback replaces it. The wrapped handler
         * runs before the 1001 check, and logout and LoginActivity happen only when a top activity
         * exists.
         */
        @Override
        public void onSuccess(final Request<TData> request) {
            super.onSuccess(request);

            ApiResult<TData> parser = request.getParser();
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
        public final void onFailure(final Request<TData> request) {
            int state = request.getState();
            // State -2 toasts the network-invalid message, then super.onFailure reports the
            // failure.
            if (state == -2) {
                Toast.makeText(Application.getContext(), R.string.network_invalid, Toast.LENGTH_SHORT).show();
            }

            super.onFailure(request);
        }
    }
}
