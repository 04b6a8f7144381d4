/*
 * Handles the upload-token reply. It stamps the token with the generated key and its image URL,
 * then uploads the local file with Qiniu's UploadManager, whose completion goes to
 * QiniuCompleteHandler. A failed or invalid token goes straight to the normal TextCallback success
 * path.
 */
package unnamed;

import android.net.Uri;

import com.qiniu.android.collect.Config;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.common.ServiceAddress;
import com.qiniu.android.common.Zone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;

final class UploadCallback extends TextRequest.TextCallback<UploadToken> {
    final ImageUploadRequest uploader;
    private final String key;
    private final Uri uri;

    UploadCallback(final ImageUploadRequest uploader, final ResponseHandler<UploadToken> callback, final String key, final Uri uri) {
        super(callback);
        this.uploader = uploader;
        this.key = key;
        this.uri = uri;
    }

    @Override
    public final void onSuccess(final Request<UploadToken> request) {
        ApiResult<UploadToken> parser = request.getParser();
        UploadToken result = request.result;
        // The key and URL are filled in whenever a token object came back, even if it then fails
        // the validity check.
        if (result != null) {
            result.key = this.key;
            result.url = ApiUrls.server("http://images.example/", "/images/") + key;
        }

        if (parser.isSuccess() && result != null && result.isValid()) {
            // the server only hands out an upload token; the file itself goes to Qiniu
            // with habit.server set, the upload goes to that server
            String server = ApiUrls.server(null, "");
            if (server != null) {
                // Config.isUpload is switched off only when a custom server is set.
                Config.isUpload = false;
            }
            // With no server set, zone1 is used; otherwise a FixedZone pins uploads to that
            // address.
            Zone zone = server == null ? Zone.zone1
                    : new FixedZone(new ServiceAddress(server), null);
            Configuration configuration = new Configuration.Builder().zone(zone).build();
            UploadManager manager = new UploadManager(configuration);
            // The file is taken from the Uri's path. The caller's handler (delegate) is passed on,
            // so it hears when the upload ends.
            manager.put(this.uri.getPath(), result.key, result.token,
                    new QiniuCompleteHandler(this.uploader, request, this.delegate), null);
        } else {
            super.onSuccess(request);
        }
    }
}
