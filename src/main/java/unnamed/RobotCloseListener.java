/*
 * Finishes the robot screen it was given. The clicked view is ignored and no result is set.
 */
package unnamed;

import android.view.View;

import com.cloud.habit.app.activity.user.RobotActivity;

/**
 * 机器人页面点击事件监听
 */
public final class RobotCloseListener implements View.OnClickListener
{
    final RobotActivity robotActivity;

    public RobotCloseListener(RobotActivity robotActivity)
    {
        this.robotActivity = robotActivity;
    }

    @Override
    public final void onClick(View view)
    {
        robotActivity.finish();
    }
}
