/*
 * Clears the data store, then deletes the json and pic folders under the file root, then tells the
 * settings handler it is done.
 */
package unnamed;

import com.cloud.habit.app.activity.user.SettingActivity;

import java.io.File;

public final class CacheClearRunnable implements Runnable
{
    final SettingActivity settingActivity;

    public CacheClearRunnable(SettingActivity settingActivity)
    {
        this.settingActivity = settingActivity;
    }

    @Override
    public final void run()
    {
        try
        {
            // If this throws, both folder deletes below are skipped.
            DataManager.getInstance().clearAll();
            FileUtils.deleteDir(FileUtils.getRootPath() + File.separator + "json");
            FileUtils.deleteDir(FileUtils.getRootPath() + File.separator + "pic");
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
        // Runs whether or not an exception was caught. A what of 0 is the one case
        // SettingClearHandler handles.
        SettingActivity.getHandler(settingActivity).sendEmptyMessage(0);
    }
}
