/*
 * Update prompt that shows the new version and size from the intent's VersionInfo. Tapping the
 * background or cancel closes it. OK checks the download URL; if the URL is usable, it starts
 * UpgradeActivity with the same VersionInfo and closes itself. Otherwise it shows a download-error
 * toast.
 */
package com.cloud.habit.app.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cloud.habit.R;
import com.cloud.habit.activity.BaseActivity;
import com.cloud.habit.utils.ViewInject;

import unnamed.ValidateUtils;
import unnamed.VersionInfo;

/**
 * 版本更新提示
 */
public class VersionActivity extends BaseActivity {

    public VersionInfo versionInfo;
    @ViewInject
    public View vwroot;
    @ViewInject
    public Button btnok;
    @ViewInject
    public Button btncancel;

    @ViewInject
    public TextView tvversion;
    @ViewInject
    public TextView tvsize;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_version);
    }
    @Override public void handleIntent(Intent intent) {
        versionInfo = (VersionInfo) intent.getSerializableExtra("entity");
    }
    @Override public boolean isBackKeyBlocked() {
        return true;
    }
    @Override public void initData() {
        tvversion.setText(versionInfo.version);
        tvsize.setText(versionInfo.size);
    }
    @Override public void initListeners() {
        // Tapping outside the dialog content dismisses it the same way as cancel.
        vwroot.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                VersionActivity.this.finish();
            }
        });
        btncancel.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                VersionActivity.this.finish();
            }
        });
        btnok.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // The URL must be non-empty and pass isValidUrl. If it fails, or starting
                // UpgradeActivity throws, control falls through to the error toast.
                if(!TextUtils.isEmpty(versionInfo.url)&&ValidateUtils.isValidUrl(versionInfo.url)){
                    try {
                        Intent intent = new Intent(VersionActivity.this, UpgradeActivity.class);
                        intent.putExtra("entity",versionInfo);
                        startActivity(intent);
                        finish();
                        // Returning here skips the error toast once the upgrade screen has been
                        // launched.
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                showToast(getString(R.string.upgrade_download_error));
            }
        });
    }

}
