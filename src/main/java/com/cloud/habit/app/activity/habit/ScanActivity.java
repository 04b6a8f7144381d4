/*
 * Treats the text of a scanned code as a user id and sends a follow request for that user, showing
 * loading while the request runs.
 */
package com.cloud.habit.app.activity.habit;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.Toast;

import com.cloud.habit.external.zxing.activity.ZXingCaptureActivity;
import com.cloud.habit.utils.ViewInject;
import com.cloud.habit.widget.TitleBar;
import com.google.zxing.Result;

import unnamed.FollowService;
import unnamed.ScanAddFriendCallback;
import unnamed.ScanCloseListener;
import unnamed.ToastUtil;

/**
 * 扫描页面
 */
public class ScanActivity extends ZXingCaptureActivity {

	@ViewInject
	private TitleBar titlebar;
	private FollowService followTask;

	@Override
	protected final void initListeners() {
		super.initListeners();
		titlebar.setLeftClickListener(new ScanCloseListener(this));// 关闭按钮
	}

	// 返回扫描结果之后的操作
	@Override
	protected final void handleResult(Result rawResult, Bitmap barcode) {
		String userId = rawResult.getText();
		// An empty decode shows a toast and closes the page, so the user has to reopen scanning to
		// try again.
		if (TextUtils.isEmpty(userId)) {
			ToastUtil.postToast("扫描失败,请重新进入扫描页面", Toast.LENGTH_SHORT);
			finish();
		} else {
			if (followTask == null) {
				// Created on the first non-empty result and reused for later ones; the loading
				// indicator is shown before the follow request starts.
				followTask = new FollowService(this);
			}
			showLoading();

			followTask.followUser(userId, new ScanAddFriendCallback(this));
		}
	}
}
