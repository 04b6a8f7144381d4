/*
 * Base screen that runs a fixed setup sequence once content is set. Each setContentView override
 * calls initActivity, which reads the intent and injects views; unless the screen is already
 * finishing, it then runs findViews, initListeners, bindListeners, initData and setupContent in
 * that order. onCreate applies the theme and window flags from the boolean hooks before
 * super.onCreate and registers the screen in ActivityStack. Cancellables registered through
 * addCancellable are held weakly and cancelled in onDestroy, when the screen also leaves
 * ActivityStack. Resume and pause report page start and end to TCAgent.
 */
package com.cloud.habit.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import com.cloud.habit.app.activity.LoginActivity;
import com.tendcloud.tenddata.TCAgent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import unnamed.Account;
import unnamed.ActivityStack;
import unnamed.Cancellable;
import unnamed.KeyboardUtils;
import unnamed.RequestHost;
import unnamed.ToastUtil;
import unnamed.ViewInjector;

public abstract class BaseActivity extends Activity implements RequestHost {
    /**
     * Weak references, so this list alone keeps no registered Cancellable in memory; entries whose
     * referent is gone are skipped by both loops but never pruned, so they stay in the list.
     */
    protected ArrayList<WeakReference<Cancellable>> listeners = new ArrayList<>();

    /**
     * Runs from every setContentView override, so a subclass must call setContentView for
     * handleIntent and the setup hooks to run at all; calling setContentView twice runs the whole
     * sequence twice.
     */
    private void initActivity() {
        if (KeyboardUtils.isHoneycombOrLater()) getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        handleIntent(getIntent());
        readText(getIntent());
        // ViewInjector runs before the finishing check, so it runs even for a screen that is about
        // to close.
        ViewInjector.inject(this);
        // a screen that has finished (no session, or missing data in handleIntent) stops here
        if (isFinishing()) return;

        findViews();
        initListeners();
        bindListeners();
        initData();
        setupContent();
    }

    public static void showToast(String text) {
        ToastUtil.postToast(text, Toast.LENGTH_SHORT);
    }

    protected void findViews() {}

    protected void initListeners() {}

    protected void initData() {}

    @Override
    public final void addCancellable(Cancellable l) {
        listeners.add(new WeakReference<>(l));
    }

    @Override
    public final void removeCancellable(Cancellable l) {
        for (int i = 0; i < listeners.size(); i++) {
            WeakReference<Cancellable> ref = listeners.get(i);
            if (ref == null || ref.get() == null) continue;
            if (ref.get().equals(l)) {
                listeners.remove(i);
                break;
            }
        }
    }

    /**
     * Runs before views are looked up, so it can only read extras into fields; calling finish here
     * stops the remaining setup steps at the isFinishing check.
     */
    protected void handleIntent(Intent intent) {}

    // later screens' names for the three steps above, each run after its older twin
    protected void readText(Intent intent) {}

    protected void bindListeners() {}

    protected void setupContent() {}

    /** A screen with a text input: its window resizes above the soft keyboard. */
    protected boolean isInputEnabled() {
        return false;
    }

    protected void showResToast(int resId) {
        showToast(getString(resId));
    }

    /** Screens that need a session open the login screen instead when none is stored. */
    protected boolean requiresLogin() {
        return false;
    }

    protected boolean isDialogStyle() {
        return false;
    }

    protected boolean isFullScreen() {
        return false;
    }

    protected boolean isBackEnabled() {
        return true;
    }

    protected boolean isBackKeyBlocked() {
        return false;
    }

    /** Swipe to close; no screen offers it. */
    protected boolean isSwipeEnabled() {
        return false;
    }

    protected final void openActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    protected final void openActivityForResult(Class<?> cls) {
        // Request code 1002 is fixed, so every screen opened this way reports back to
        // onActivityResult under that same code.
        startActivityForResult(new Intent(this, cls), 1002);
    }

    // for listeners outside the package
    public static void openActivity(BaseActivity activity, Class cls) {
        activity.openActivity(cls);
    }

    public static void openActivityForResult(BaseActivity activity, Class cls) {
        activity.openActivityForResult(cls);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Theme and window flags are applied before super.onCreate and before any content is set.
        if (isDialogStyle()) setTheme(android.R.style.Theme_Translucent_NoTitleBar);
        if (isFullScreen()) getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (isInputEnabled()) getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().pushActivity(this);
        // The screen finishes but onCreate carries on, so a subclass that calls setContentView
        // after super.onCreate still enters initActivity, which then stops at the isFinishing
        // check after handleIntent, readText and injection.
        if (requiresLogin() && !Account.get().isLogin()) {
            openActivity(LoginActivity.class);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the screen only when it is enabled and not blocked; otherwise the press is
        // swallowed.
        if (isBackEnabled() && !isBackKeyBlocked()) super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Every registered Cancellable that is still alive is cancelled when the screen is
        // destroyed, so pending work tied to it does not outlive it.
        for (int i = 0; i < listeners.size(); i++) {
            WeakReference<Cancellable> ref = listeners.get(i);
            if (ref == null || ref.get() == null) continue;
            ref.get().cancel();
        }
        ActivityStack.getInstance().removeActivity(this, true, false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Page end is reported on pause and page start on resume, both keyed by the concrete class
        // name, so each subclass shows up as its own page.
        TCAgent.onPageEnd(this, getClass().getName());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        TCAgent.onPageStart(this, getClass().getName());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        initActivity();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        initActivity();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        initActivity();
    }
}
