/*
 * Uploads an image in two steps. upload posts a generated file key to the token endpoint, and
 * UploadCallback then sends the file itself with the returned token, reporting back through the
 * caller's handler.
 */
package unnamed;

import android.net.Uri;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public final class ImageUploadRequest extends TextRequest<Void> {
    public ImageUploadRequest(final RequestHost host) {
        super(host);
    }

    @Override
    protected final ApiResult<Void> createDataSource() {
        // The loader's own data source discards its response; the token reply uses the
        // UploadTokenParser below instead.
        return new DiscardJsonParser();
    }

    public final void upload(final Uri uri, final ResponseHandler<UploadToken> callback) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmssSSSS");
        // The key joins the account id and a timestamp down to milliseconds, e.g. id 42 gives
        // picture_android_42_<timestamp>.jpg.
        final String key = "picture" + "_" + "android" + "_" + Account.get().id + "_" + format.format(new Date()) + ".jpg";
        final String url = ApiUrls.UPLOAD_TOKEN_URL;
        final HashMap<String, Object> params = new HashMap<>();
        params.put("key", key);

        // An UploadTokenParser is needed because QiniuCompleteHandler casts to it when setting the
        // outcome.
        final UploadTokenParser parser = new UploadTokenParser();
        final TextCallback<UploadToken> requestCallback = new UploadCallback(this, callback, key, uri);
        postTextWith(url, params, parser, requestCallback);
    }
}
