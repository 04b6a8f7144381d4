/*
 * Handles the image-upload response for RecordAddActivity and restores the content view on every
 * path. On success with a token, it shows the image at the returned URL and stores that URL as the
 * image view's tag. Otherwise it posts a short failure toast.
 */
package unnamed;

import android.widget.Toast;

import com.cloud.habit.app.activity.habit.RecordAddActivity;

/** 获取上传新图片URL回调 **/
public final class RecordAddUploadCallback extends ResponseHandler<UploadToken> {

    final RecordAddActivity activity;

    public RecordAddUploadCallback(RecordAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Request<UploadToken> requestResult) {
        ApiResult<UploadToken> apiResponse = requestResult.getParser();
        UploadToken entity = requestResult.result;

        if (apiResponse.isSuccess() && entity != null) {
            // 显示上传后的图片
            RecordAddActivity.getImageView(activity).setImageUrl(entity.url);
            // 设置URL标签
            RecordAddActivity.getImageView(activity).setTag(entity.url);
            activity.showContent();
        } else {
            ToastUtil.postToast("上传图片失败", Toast.LENGTH_SHORT);
            activity.showContent();
        }
    }

    @Override
    public final void onFailure(Request<UploadToken> requestResult) {
        // Failures with state -2 skip the toast but still restore the content view.
        if (requestResult.getState() != -2) {
            ToastUtil.postToast("上传图片失败", Toast.LENGTH_SHORT);
        }
        activity.showContent();
    }
}
