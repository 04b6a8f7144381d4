/*
 * Main tabbed screen with three tabs: home, discovery and the user page. The tab base class asks
 * createTabView for each tab's view, and onSelect and onResume refresh the discovery or user tab
 * whenever it is the one showing. initData clears notifications, sets up XG push debugging and the
 * account's push, and shows one-time guide overlays. Activity results 1008 (sort order) and 1005
 * (refresh) are applied only when the matching tab is current. Back must be pressed twice within
 * two seconds to end the process, and a new intent can switch tabs through its "index" extra.
 */
package com.cloud.habit.app.activity;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.cloud.habit.R;
import com.cloud.habit.activity.BaseClickedTabActivity;
import com.cloud.habit.app.view.discovery.DiscoveryView;
import com.cloud.habit.utils.ViewInject;
import com.tencent.android.tpush.XGPushConfig;

import unnamed.Account;
import unnamed.ActivityStack;
import unnamed.GuideClickListener;
import unnamed.Habit;
import unnamed.HomeView;
import unnamed.MainUserView;
import unnamed.PreferenceUtils;
import unnamed.ToastUtil;

public class MainActivity extends BaseClickedTabActivity {
    /**
     * Each view stays null until createTabView builds its tab, which is why every use below checks
     * for null first.
     */
    private HomeView homeView;
    private MainUserView mineView;
    private DiscoveryView discoveryView;
    @ViewInject
    private ImageView imgguid;
    /**
     * This works the same way as in LoginActivity: 0 at first, so the first back press always
     * shows the toast.
     */
    private long lastBackTime;

    /**
     * Each call shows at most one overlay, in a fixed order. On a fresh install the first call
     * shows userguide3, the next call shows userguide4, and any later call hides the image. Each
     * flag is written before its image is shown, so every overlay appears only once, even if the
     * user never dismisses it.
     */
    private void showGuideImage() {
        if (!PreferenceUtils.getBoolean("guid_home_create_1.0.0", false)) {
            PreferenceUtils.putBoolean("guid_home_create_1.0.0", true);
            this.imgguid.setBackgroundResource(R.drawable.userguide3);
            this.imgguid.setVisibility(View.VISIBLE);
        } else {
            if (!PreferenceUtils.getBoolean("guid_home_help_1.0.0", false)) {
                PreferenceUtils.putBoolean("guid_home_help_1.0.0", true);
                this.imgguid.setBackgroundResource(R.drawable.userguide4);
                this.imgguid.setVisibility(View.VISIBLE);
            } else {
                this.imgguid.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Gives outside code access to the private showGuideImage. Each call moves on to the next
     * unseen overlay, or hides the image once both have been seen.
     */
    public static void refreshGuideImage(MainActivity mainActivity) {
        mainActivity.showGuideImage();
    }

    @Override
    protected final void initListeners() {
        super.initListeners();
        // imgguid is not looked up here, so it relies on @ViewInject having set it before this
        // line runs.
        imgguid.setOnClickListener(new GuideClickListener(this));
    }

    @Override
    protected final void initData() {
        super.initData();
        ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        // XG push debugging follows the "isdebug" preference and stays off when the preference is
        // missing.
        XGPushConfig.enableDebug(this, PreferenceUtils.getBoolean("isdebug", false));
        Account.get().openPush();
        showGuideImage();
    }

    /**
     * Index 0 is home, 1 is discovery and 2 is the user view; any other index gets an empty View,
     * so the caller never receives null. Each call builds a new view and overwrites the field, so
     * the field always holds the most recent view for that tab.
     */
    @Override
    public final View createTabView(int tabIndex) {
        View tabView = null;
        switch (tabIndex) {
            case 0:
                this.homeView = new HomeView(this);
                this.homeView.bind(null);
                tabView = this.homeView;
                break;
            case 1:
                this.discoveryView = new DiscoveryView(this);
                this.discoveryView.bind(null);
                tabView = this.discoveryView;
                break;
            case 2:
                this.mineView = new MainUserView(this);
                this.mineView.bind(null);
                tabView = this.mineView;
                break;
            default: {
                tabView = new View(this);
            }
        }
        return tabView;
    }

    @Override
    public final void onSelect(int tabIndex) {
        super.onSelect(tabIndex);
        // Selecting the home tab (index 0) triggers no refresh, unlike the other two tabs.
        switch (tabIndex) {
            case 1:
                if (this.discoveryView != null) {
                    this.discoveryView.refresh();
                }
                break;
            case 2:
                if (this.mineView != null) {
                    this.mineView.refresh();
                }
                break;
            default: {
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1008:
                // The sort result needs RESULT_OK and a non-null intent. Its "sort" value, 0 if
                // absent, is turned into a HabitSort and applied only while the discovery tab
                // (index 1) is current; on any other tab it is dropped.
                if (resultCode == RESULT_OK && data != null) {
                    int value = data.getIntExtra("sort", 0);
                    switch (getCurrentTab()) {
                        case 1:
                            if (this.discoveryView != null) {
                                this.discoveryView.setSortOrder(Habit.HabitSort.fromValue(value));
                            }
                            break;
                        default:
                            break;
                    }
                }
                break;
            case 1005:
                // The refresh result does not read data, so a null intent is fine here. The home
                // list is reloaded only while tab 0 is current.
                if (resultCode == RESULT_OK) {
                    switch (getCurrentTab()) {
                        case 0:
                            if (this.homeView != null) {
                                this.homeView.lstdata.refresh();
                            }
                            break;
                        default:
                            break;
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_main);
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN
                && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // The two-press rule matches LoginActivity, except that the toast goes through
            // ToastUtil.
            if (System.currentTimeMillis() - this.lastBackTime > 2000L) {
                ToastUtil.showToastRes(R.string.confirmexitapp);
                this.lastBackTime = System.currentTimeMillis();
            } else {
                finish();
                System.exit(0);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When an existing instance receives a new intent, the "index" extra picks the tab, with 0
        // (home) as the default. Activities above this one in ActivityStack are then finished.
        onSelect(intent.getIntExtra("index", 0));
        ActivityStack.getInstance().finishActivitiesAbove(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Mirrors onSelect: resuming refreshes only the discovery or user tab, while the home list
        // refreshes only on result 1005.
        switch (getCurrentTab()) {
            case 1:
                if (this.discoveryView != null) {
                    this.discoveryView.refresh();
                }
                break;
            case 2:
                if (this.mineView != null) {
                    this.mineView.refresh();
                }
                break;
            default: {
            }
        }
    }
}
