/*
 * Shows a QR code built from the signed-in account's id, and listens for the friend-add broadcast
 * while the page is open. initData builds the bitmap once and registers the receiver on the
 * application; onDestroy unregisters the receiver and recycles the bitmap.
 */
package com.cloud.habit.app.activity.habit;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.cloud.habit.Application;
import com.cloud.habit.R;
import com.cloud.habit.activity.BaseActivity;
import com.cloud.habit.utils.ViewInject;
import com.cloud.habit.widget.TitleBar;
import com.cloud.habit.widget.imageview.MImageView;

import unnamed.Account;
import unnamed.QrCodeUtils;
import unnamed.QrcodeCloseListener;
import unnamed.QrcodeFriendAddReceiver;

/**
 * 二维码页面
 */
public class QrcodeActivity extends BaseActivity {

	@ViewInject
	private TitleBar titlebar;
	@ViewInject
	private MImageView imgqrcode; // 图片信息
	private Bitmap qrBitmap;

	@Override
	protected final void initListeners() {
		super.initListeners();
		titlebar.setLeftClickListener(new QrcodeCloseListener(this));
	}

	@Override
	protected final void initData() {
		super.initData();
		String content = Account.get().id;
		if (qrBitmap == null) {
			// Before layout the view can still report a width or height of 0, so the dimension
			// resources below supply the size instead; the cast truncates the float from
			// getDimension.
			int widthPX = imgqrcode.getWidth();
			int heightPX = imgqrcode.getHeight();
			if (0 >= widthPX) {
				widthPX = (int) getResources().getDimension(R.dimen.qrcode_width);
			}
			if (0 >= heightPX) {
				heightPX = (int) getResources().getDimension(R.dimen.qrcode_height);
			}
			// Kept in qrBitmap so that a later initData call reuses it; a null result leaves the
			// image view unset.
			qrBitmap = QrCodeUtils.createQrCode(content, widthPX, heightPX);
		}
		if (qrBitmap != null) {
			imgqrcode.setImageBitmap(qrBitmap);
		}

		IntentFilter i = new IntentFilter();
		i.addAction("com.cloud.habit.ACTION_FRIEND_ADD");
		// Registered on the application rather than on the activity, so it has to be removed
		// explicitly in onDestroy.
		Application.getInstance().registerReceiver(friendAddReceiver, i);
	}

	// 初始化页面
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qrcode);
	}

	// 关闭页面
	@Override
	protected void onDestroy() {
		super.onDestroy();
		Application.getInstance().unregisterReceiver(friendAddReceiver);
		if (qrBitmap != null) {
			if (!qrBitmap.isRecycled()) {
				// The field is set to null after recycling so that the recycled bitmap is not
				// shown again.
				qrBitmap.recycle();
			}
			qrBitmap = null;
		}
	}

	// 好友添加接收者
	private BroadcastReceiver friendAddReceiver = new QrcodeFriendAddReceiver(this);
}
