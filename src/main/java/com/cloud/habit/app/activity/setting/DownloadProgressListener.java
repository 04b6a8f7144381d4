/*
 * Download callback that drives UpgradeActivity's progress bar and text while the APK downloads.
 * On success it hands off to the activity's install step; on failure it shows an error toast and
 * closes the screen. It writes straight into the activity's public view fields and creates the
 * activity's shared size formatter on the first progress event.
 */
package com.cloud.habit.app.activity.setting;

import com.cloud.habit.R;
import com.cloud.habit.activity.BaseActivity;

import java.text.DecimalFormat;

import unnamed.DownloadListener;
import unnamed.DownloadRequest;

    /**
     * Holds only the activity it updates; each callback reads or writes that activity's fields.
     */
    public class DownloadProgressListener extends DownloadListener {

        private final UpgradeActivity upgradeActivity;

        public DownloadProgressListener(UpgradeActivity upgradeActivity) {
            this.upgradeActivity = upgradeActivity;
        }

        @Override
        public void onProgress(DownloadRequest request) {
            super.onProgress(request);
            long total = request.totalSize, current = request.downloadedSize;
            //进度
            int percent = (int) (100 * current / total);
            percent = percent > 100 ? 100 : percent;

            // The formatter is created once and kept on the activity, so later progress events
            // reuse it.
            if (upgradeActivity.sizeFormat == null)
                upgradeActivity.sizeFormat = new DecimalFormat("0.0");
            upgradeActivity.pbprogress.setProgress(percent);
            // Byte counts are shown as megabytes with one decimal, e.g. 5,242,880 and 10,485,760
            // show as "5.0mb/10.0mb".
            upgradeActivity.tvsize.setText(upgradeActivity.sizeFormat.format(current * 1.0f / 1024 / 1024) + "mb/" + upgradeActivity.sizeFormat.format(total * 1.0f / 1024 / 1024) + "mb");
            upgradeActivity.tvpercent.setText(percent + "%");
        }

        @Override
        public void onSuccess(DownloadRequest request) {
            UpgradeActivity.startInstall(upgradeActivity);
        }

        @Override
        public void onFailure(DownloadRequest request) {
            BaseActivity.showToast(upgradeActivity.getString(R.string.upgrade_download_error));
            // Closing the screen matters because UpgradeActivity swallows the back key and the
            // user could not otherwise leave it.
            upgradeActivity.finish();
        }
    }
