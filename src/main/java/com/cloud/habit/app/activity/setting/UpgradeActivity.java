/*
 * Full-screen upgrade step that downloads the new APK and then hands it to the system installer.
 * It reads a VersionInfo from the intent and closes at once if none is given. initData starts the
 * download to a path built from the version. DownloadProgressListener updates this screen's public
 * views and calls startInstall when the download finishes. The back key is swallowed, so the
 * screen only closes on download failure or when the installer takes over.
 */
package com.cloud.habit.app.activity.setting;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.view.KeyEvent;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cloud.habit.R;
import com.cloud.habit.activity.BaseActivity;
import com.cloud.habit.utils.ViewInject;

import java.io.File;
import java.text.DecimalFormat;

import unnamed.DownloadManager;
import unnamed.DownloadRequest;
import unnamed.FileUtils;
import unnamed.VersionInfo;

/**
 * 升级客户端
 */
public class UpgradeActivity extends BaseActivity {

    /**
     * Must be set before downloadApk or getApkPath run, since both read its url and version.
     */
    public VersionInfo versionInfo;//版本信息
    @ViewInject
    public ProgressBar pbprogress;
    @ViewInject
    public TextView tvsize;
    @ViewInject
    public TextView tvpercent;

    /**
     * Left null here; the progress listener creates it on the first progress update.
     */
    public DecimalFormat sizeFormat;
    public final void installApk(){
        File f = new File(getApkPath());
        // On API 26 and above, installing an APK needs the "unknown sources" permission. If it is
        // missing, that settings page is opened, but openApkFile still runs right after without
        // waiting for the user.
        if(Build.VERSION.SDK_INT>=26){
            boolean installAllowed = getPackageManager().canRequestPackageInstalls();
            if (!installAllowed){
                Intent j = new Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + getPackageName()));
                j.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(j);
            }
        }
        openApkFile(f);
    }
    public final void openApkFile(File file){
        // Returns silently when the download is not on disk, so no installer opens.
        if(!file.exists()) return ;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(this, getPackageName()+".fileProvider",file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }else{
            uri =Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        startActivity(intent);
    }

    // 开始下载
    public final void downloadApk() {
        DownloadRequest request = new DownloadRequest();
        request.url = versionInfo.url;
        request.savePath = this.getApkPath();
        // The download runs asynchronously; progress, success and failure all come back through
        // DownloadProgressListener.
        DownloadManager.getInstance().enqueue(request, new DownloadProgressListener(this)).start();
    }

    public static void startInstall(UpgradeActivity activity) {
        activity.installApk();
    }

    public static void startDownload(UpgradeActivity activity) {
        activity.downloadApk();
    }

    //获取apk的地址
    public final String getApkPath(){
        // Version dots become underscores, e.g. version "1.2.3" gives <storage>/apk/habit_v1_2_3,
        // with no file extension added.
        return FileUtils.getStoragePath()+ File.separator+"apk"
                +File.separator+"habit_v"+versionInfo.version.replace(".","_");
    }


    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upgrade);
    }
    @Override public void handleIntent(Intent intent) {
        versionInfo = (VersionInfo) intent.getSerializableExtra("entity");
        // Without version data there is nothing to download, so the screen closes.
        if(versionInfo==null) this.finish();
    }
    @Override public boolean isBackKeyBlocked() {
        return true;
    }
    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back press, so the user cannot leave mid-download.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override public void initData() {
        downloadApk();
    }
    @Override public void initListeners() {
    }
}
