/*
 * Handles the server reply to an avatar change on the user info screen. Both callbacks first
 * restore the content view. A successful reply shows the avatar from the URL given at
 * construction, and any other outcome shows a toast.
 */
package unnamed;

import android.text.TextUtils;

import com.cloud.habit.app.activity.user.UserInfoActivity;

public final class AvatarUploadCallback extends ResponseHandler<Void>
{
    final UserInfoActivity userInfoActivity;
    /**
     * Image URL that is loaded into the icon view only when the reply reports success.
     */
    private final String avatarUrl;

    public AvatarUploadCallback(UserInfoActivity userInfoActivity, String avatarUrl)
    {
        this.userInfoActivity = userInfoActivity;
        this.avatarUrl = avatarUrl;
    }

    @Override
    public final void onSuccess(Request<Void> requestResult)
    {
        userInfoActivity.showContent();
        ApiResult<Void> apiResponse = requestResult.getParser();
        if (apiResponse.isSuccess())
        {
            UserInfoActivity.getIconView(userInfoActivity).setImageUrl(avatarUrl);
        }
        else
        {
            String msg = apiResponse.getMessage();
            if (TextUtils.isEmpty(msg))
            {
                msg = "上传头像失败";
            }
            UserInfoActivity.showToast(msg);
        }
    }

    @Override
    public final void onFailure(Request<Void> requestResult)
    {
        userInfoActivity.showContent();
        // A state of -2 suppresses the toast. Any other state shows the fixed failure text.
        if (requestResult.getState() != -2)
        {
            UserInfoActivity.showToast("上传头像失败");
        }
    }
}
