/*
 * Finishes an image upload. It marks the token request's parser as succeeded only when Qiniu
 * returns a non-null OK response, then passes that same request to the caller's handler.
 */
package unnamed;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import org.json.JSONObject;

final class QiniuCompleteHandler implements UpCompletionHandler {
    final ImageUploadRequest uploader;
    private final Request request;
    private final ResponseHandler callback;

    QiniuCompleteHandler(final ImageUploadRequest uploader, final Request request, final ResponseHandler callback) {
        this.uploader = uploader;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public final void complete(final String key, final ResponseInfo info, final JSONObject response) {
        final UploadTokenParser parser = (UploadTokenParser) request.getParser();
        parser.setSuccess(info != null && info.isOK());
        // onSuccess is called for failed uploads too, so handlers must check the parser's success
        // flag.
        if (this.callback != null) {
            this.callback.onSuccess(request);
        }
    }
}
