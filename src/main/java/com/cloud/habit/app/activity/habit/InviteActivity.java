/*
 * Shows a list used to invite a friend, with a button that opens a QR code through its listener.
 * While the screen is alive, it listens for the same friend-add broadcast action that
 * CreateActivity registers for. InviteFriendAddReceiver can reach the list through getListView.
 */
package com.cloud.habit.app.activity.habit;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.TextView;

import com.cloud.habit.Application;
import com.cloud.habit.R;
import com.cloud.habit.activity.BaseActivity;
import com.cloud.habit.app.view.invite.ListView;
import com.cloud.habit.utils.ViewInject;
import com.cloud.habit.widget.TitleBar;

import unnamed.InviteCloseListener;
import unnamed.InviteFriendAddReceiver;
import unnamed.InviteQrcodeClickListener;

public class InviteActivity extends BaseActivity {
	
	/**
	 * Built with this activity so it can reach the list through getListView when a friend is
	 * added.
	 */
	private BroadcastReceiver friendAddReceiver = new InviteFriendAddReceiver(this);

	@ViewInject
	private TitleBar titlebar;
	@ViewInject
	private ListView lstdata;
	@ViewInject
	private TextView tvinvite;
	
	public static ListView getListView(InviteActivity activity) {
		return activity.lstdata;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_invite);
	}

	@Override
	protected final void initListeners() {
		super.initListeners();
		
		titlebar.setLeftClickListener(new InviteCloseListener(this));
		tvinvite.setOnClickListener(new InviteQrcodeClickListener(this));
	}

	@Override
	protected final void initData() {
		super.initData();
		
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.cloud.habit.ACTION_FRIEND_ADD");
		// Registered on the application context rather than the activity, so the unregister in
		// onDestroy is needed to release this activity's receiver.
		Application.getInstance().registerReceiver(friendAddReceiver, filter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Application.getInstance().unregisterReceiver(friendAddReceiver);
	}
}
