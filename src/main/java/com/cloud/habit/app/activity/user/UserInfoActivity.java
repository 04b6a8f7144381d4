/*
 * Profile screen for avatar, nickname and gender. onResume redraws all three from Account.get(),
 * so edits made on other screens show up on return. Tapping the icon row or the image leads to a
 * photo chooser. A result under request code 1001 uploads the chosen image through
 * ImageUploadRequest, and updateIcon then sends the icon value through UserService. A result under
 * request code 1002 carries a gender from GenderActivity, which is sent through
 * UserService.updateSex. Each request shows loading first and uses a service created on first
 * need.
 */
package com.cloud.habit.app.activity.user;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cloud.habit.R;
import com.cloud.habit.activity.LoadingActivity;
import com.cloud.habit.activity.PhotoChooserActivity;
import com.cloud.habit.utils.ViewInject;
import com.cloud.habit.widget.TitleBar;
import com.cloud.habit.widget.imageview.MThumbImageView;

import unnamed.Account;
import unnamed.AvatarUploadCallback;
import unnamed.GenderUpdateCallback;
import unnamed.ImageUploadRequest;
import unnamed.KeyboardUtils;
import unnamed.UserInfoAvatarCallback;
import unnamed.UserInfoCloseListener;
import unnamed.UserInfoGenderListener;
import unnamed.UserInfoNickListener;
import unnamed.UserInfoPhotoListener;
import unnamed.UserService;

public class UserInfoActivity extends LoadingActivity {
    @ViewInject
    private TitleBar titlebar;
    @ViewInject
    private View llicon;
    @ViewInject
    private MThumbImageView imgicon;
    @ViewInject
    private View llnick;
    @ViewInject
    private View llgender;
    @ViewInject
    private TextView tvnick;
    @ViewInject
    private TextView tvgender;
    private UserService userApi;
    /**
     * Created on the first avatar upload and reused after that.
     */
    private ImageUploadRequest photoApi;

    @Override
    protected final void initListeners() {
        super.initListeners();
        this.titlebar.setLeftClickListener(new UserInfoCloseListener(this));
        // One listener instance serves both the icon row and the image, so both taps behave the
        // same.
        UserInfoPhotoListener userInfoPhotoListener = new UserInfoPhotoListener(this);
        this.llicon.setOnClickListener(userInfoPhotoListener);
        this.imgicon.setOnClickListener(userInfoPhotoListener);
        this.llnick.setOnClickListener(new UserInfoNickListener(this));
        this.llgender.setOnClickListener(new UserInfoGenderListener(this));
    }

    @Override
    protected final void initData() {
        super.initData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1001: {
                // Continues only when the chooser's result code equals 1 and it yields a non-null
                // Uri.
                if (resultCode != 1) break;
                Uri uri = PhotoChooserActivity.getDataUri(data);
                if (uri == null) break;
                if (this.photoApi == null) {
                    this.photoApi = new ImageUploadRequest(this);
                }
                // The keyboard is hidden before the loading state is shown and the upload starts.
                KeyboardUtils.hideKeyboard(this);
                this.showLoading();
                ImageUploadRequest imageUploadRequest = this.photoApi;
                UserInfoAvatarCallback userInfoAvatarCallback = new UserInfoAvatarCallback(this);
                imageUploadRequest.upload(uri, userInfoAvatarCallback);
                break;
            }
            case 1002: {
                if (resultCode != RESULT_OK) break;
                // A missing extra gives 0, which is sent as is; showGender would then show the
                // label used for any value other than 1.
                int gender = data.getIntExtra("gender", 0);
                if (this.userApi == null) {
                    this.userApi = new UserService(this);
                }
                this.showLoading();
                UserService userService = this.userApi;
                GenderUpdateCallback genderUpdateCallback = new GenderUpdateCallback(this);
                userService.updateSex(gender, genderUpdateCallback);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_userinfo);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reading Account on every resume picks up changes made on the nick and gender screens.
        this.imgicon.setImageUrl(Account.get().header);
        this.tvnick.setText(Account.get().nick);
        this.showGender();
    }

    public static MThumbImageView getIconView(UserInfoActivity userInfoActivity) {
        return userInfoActivity.imgicon;
    }

    public static void launch(UserInfoActivity userInfoActivity, Class clazz) {
        userInfoActivity.openActivity(clazz);
    }

    /**
     * The icon string is passed both to the request and to AvatarUploadCallback, so the callback
     * knows which value was sent.
     */
    public static void updateIcon(UserInfoActivity userInfoActivity, String icon) {
        if (userInfoActivity.userApi == null) {
            userInfoActivity.userApi = new UserService(userInfoActivity);
        }
        userInfoActivity.showLoading();
        UserService userService = userInfoActivity.userApi;
        AvatarUploadCallback avatarUploadCallback = new AvatarUploadCallback(userInfoActivity, icon);
        userService.updateIcon(icon, avatarUploadCallback);
    }

    private void showGender() {
        TextView textView = this.tvgender;
        // Only the value 1 picks the first label; 0, 2 or any other value gets the second.
        String genderText = Account.get().gender == 1 ? "\u7537" : "\u5973";
        textView.setText(genderText);
    }

    public static void refreshGender(UserInfoActivity userInfoActivity) {
        userInfoActivity.showGender();
    }

    /**
     * Used for the screens whose results come back through onActivityResult.
     */
    public static void launchForResult(UserInfoActivity userInfoActivity, Class clazz) {
        userInfoActivity.openActivityForResult(clazz);
    }
}
