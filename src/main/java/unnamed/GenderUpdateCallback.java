/*
 * Handles the reply to a gender change on the user info screen. Both callbacks restore the content
 * view first. A successful reply makes the screen refresh its gender display through a static
 * helper. Otherwise the server message is toasted, or a fixed text when the message is empty.
 */
package unnamed;

import android.text.TextUtils;

import com.cloud.habit.app.activity.user.UserInfoActivity;

public final class GenderUpdateCallback extends ResponseHandler<Void>
{
    final UserInfoActivity userInfoActivity;

    public GenderUpdateCallback(UserInfoActivity userInfoActivity)
    {
        this.userInfoActivity = userInfoActivity;
    }

    @Override
    public final void onSuccess(Request<Void> requestResult)
    {
        userInfoActivity.showContent();
        ApiResult<Void> apiResponse = requestResult.getParser();
        if (apiResponse.isSuccess())
        {
            UserInfoActivity.refreshGender(userInfoActivity);
        }
        else
        {
            String msg = apiResponse.getMessage();
            if (TextUtils.isEmpty(msg))
            {
                msg = "更改性别失败";
            }
            UserInfoActivity.showToast(msg);
        }
    }

    @Override
    public final void onFailure(Request<Void> requestResult)
    {
        userInfoActivity.showContent();
        // A state of -2 skips the toast.
        if (requestResult.getState() != -2)
        {
            UserInfoActivity.showToast("更改性别失败");
        }
    }
}
