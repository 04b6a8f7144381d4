/*
 * Handles the reply that supplies the avatar's upload token and hands the token's url to
 * UserInfoActivity.updateIcon.
 */
package unnamed;

import android.widget.Toast;

import com.cloud.habit.app.activity.user.UserInfoActivity;

public final class UserInfoAvatarCallback extends ResponseHandler<UploadToken>
{
    final UserInfoActivity userInfoActivity;

    public UserInfoAvatarCallback(UserInfoActivity userInfoActivity)
    {
        this.userInfoActivity = userInfoActivity;
    }

    @Override
    public final void onSuccess(Request<UploadToken> requestResult)
    {
        ApiResult<UploadToken> apiResponse = requestResult.getParser();
        UploadToken uploadToken = requestResult.result;
        // A successful reply without a result object is treated as a failure too.
        if (!apiResponse.isSuccess() || uploadToken == null)
        {
            ToastUtil.postToast("上传头像失败", Toast.LENGTH_SHORT);
            userInfoActivity.showContent();
        }
        else
        {
            // The content view is not restored on this path, only on the failure paths. The
            // loading state stays until other code clears it.
            UserInfoActivity.updateIcon(userInfoActivity, uploadToken.url);
        }
    }

    @Override
    public final void onFailure(Request<UploadToken> requestResult)
    {
        if (requestResult.getState() != -2)
        {
            ToastUtil.postToast("上传头像失败", Toast.LENGTH_SHORT);
        }
        userInfoActivity.showContent();
    }
}
