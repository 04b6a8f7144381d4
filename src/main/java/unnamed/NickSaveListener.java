/*
 * Hands a click to the static NickActivity.saveNick helper with the held activity. The clicked
 * view itself is not used.
 */
package unnamed;

import android.view.View;

import com.cloud.habit.app.activity.user.NickActivity;

/**
 * 昵称编辑页面点击事件监听
 */
public final class NickSaveListener implements View.OnClickListener
{
    final NickActivity nickActivity;

    public NickSaveListener(NickActivity nickActivity)
    {
        this.nickActivity = nickActivity;
    }

    @Override
    public final void onClick(View view)
    {
        NickActivity.saveNick(nickActivity);
    }
}
