/*
 * Starts the photo chooser with cropping on and a 500 by 500 crop size. It asks for a result under
 * request code 1001, which the user info screen receives in onActivityResult.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.cloud.habit.activity.PhotoChooserActivity;
import com.cloud.habit.app.activity.user.UserInfoActivity;

public final class UserInfoPhotoListener implements View.OnClickListener
{
    final UserInfoActivity userInfoActivity;

    public UserInfoPhotoListener(UserInfoActivity userInfoActivity)
    {
        this.userInfoActivity = userInfoActivity;
    }

    @Override
    public final void onClick(View view)
    {
        Intent i = new Intent(userInfoActivity, PhotoChooserActivity.class);
        i.putExtra("crop", true);
        i.putExtra("cropwidth", 500);
        i.putExtra("cropheight", 500);
        userInfoActivity.startActivityForResult(i, 1001);
    }
}
