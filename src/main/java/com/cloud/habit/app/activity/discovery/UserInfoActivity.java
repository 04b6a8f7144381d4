/*
 * Shows another user's profile, given by the "id" extra, with title bar actions for going back,
 * chatting and following. When the id is the signed-in account's own id, the screen hands over to
 * MainActivity and finishes. Otherwise reload fetches the profile into UserInfoLoadCallback.
 * updateRelationViews maps the stored relation status to the follow icon and to whether chat is
 * shown. operateFollow sends a follow change and gives the target relation to
 * UserInfoFollowCallback, which works on the activity through the static accessors.
 */
package com.cloud.habit.app.activity.discovery;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.cloud.habit.R;
import com.cloud.habit.activity.LoadingActivity;
import com.cloud.habit.app.activity.MainActivity;
import com.cloud.habit.app.view.userinfo.ListView;
import com.cloud.habit.utils.ViewInject;

import unnamed.Account;
import unnamed.FollowOp;
import unnamed.FollowService;
import unnamed.ToastUtil;
import unnamed.UserInfo;
import unnamed.UserInfo.Relation;
import unnamed.UserInfoChatClickListener;
import unnamed.UserInfoFinishClickListener;
import unnamed.UserInfoFollowCallback;
import unnamed.UserInfoFollowClickListener;
import unnamed.UserInfoLoadCallback;
import unnamed.UserService;

public class UserInfoActivity extends LoadingActivity {
	private UserService userService;
	private String userId;
	private UserInfo userEntity;
	/**
	 * Created on the first follow change and then reused by later ones.
	 */
	private FollowService followService;

	@ViewInject
	private ListView lstdata;
	@ViewInject
	private ImageView titlebar_btnleft;
	@ViewInject
	private ImageView titlebar_chat;
	@ViewInject
	private ImageView titlebar_relation;

	public static UserInfo getUserEntity(UserInfoActivity activity) {
		return activity.userEntity;
	}
	public static void setUserEntity(UserInfoActivity activity, UserInfo userEntity) {
		activity.userEntity = userEntity;
	}
	/**
	 * Reads userEntity.status, so the profile must be loaded first. The statuses followed and none
	 * both show bar_unfollow, and a status matching none of the four checks keeps the current icon
	 * but still makes it visible.
	 */
	public static void updateRelationViews(UserInfoActivity activity) {
		if (activity.userEntity.status == Relation.friend.getValue()) {
			activity.titlebar_relation.setImageResource(R.drawable.bar_friend);
		}
		else if (activity.userEntity.status == Relation.followed.getValue()) {
			activity.titlebar_relation.setImageResource(R.drawable.bar_unfollow);
		}
		else if (activity.userEntity.status == Relation.follow.getValue()) {
			activity.titlebar_relation.setImageResource(R.drawable.bar_follow);
		}
		else if (activity.userEntity.status == Relation.none.getValue()) {
			activity.titlebar_relation.setImageResource(R.drawable.bar_unfollow);
		}
		
		// chatting is only offered between friends
		if (activity.userEntity.status == Relation.friend.getValue()) {
			activity.titlebar_chat.setVisibility(View.VISIBLE);
		} else {
			activity.titlebar_chat.setVisibility(View.GONE);
		}
		// Shown only here, so the relation button appears once a status has been applied.
		activity.titlebar_relation.setVisibility(View.VISIBLE);
	}
	public static ListView getListView(UserInfoActivity activity) {
		return activity.lstdata;
	}
	
	public static void toastMessage(java.lang.String message) {
		ToastUtil.postToast(message, Toast.LENGTH_SHORT);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_discovery_userinfo);
	}
	
	@Override
	protected final void initListeners() {
		super.initListeners();
		
		titlebar_btnleft.setOnClickListener(new UserInfoFinishClickListener(this));
		titlebar_chat.setOnClickListener(new UserInfoChatClickListener(this));
		titlebar_relation.setOnClickListener(new UserInfoFollowClickListener(this));
	}
	
	@Override
	protected final boolean shouldLoadOnResume() {
		return true;
	}

	@Override
	public final void reload() {
		super.reload();
		
		// Created lazily, so each reload reuses one UserService.
		if (userService == null) {
			userService = new UserService(this);
		}
		
		showLoading();
		userService.getUserInfoById(userId, new UserInfoLoadCallback(this));
	}

	@Override
	protected final void handleIntent(Intent intent) {
		super.handleIntent(intent);
		
		// A missing extra leaves userId null; equals(null) is false, so that case does not
		// redirect.
		userId = intent.getStringExtra("id");
		
		// the own profile is shown in the main screen instead
		if (Account.get().id.equals(userId)) {
			Intent intent_main = new Intent(this, MainActivity.class);
    		intent_main.putExtra("index",2);
		    intent_main.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		    startActivity(intent_main);
		    finish();
		}
	}

	/**
	 * followOp is sent to the server, and desStatus is the relation the callback can apply when
	 * the request finishes. The loading indicator is shown until the callback runs.
	 */
	public final void operateFollow(FollowOp followOp, Relation desStatus) {
		if (followService == null) {
			followService = new FollowService(this);
		}
		
		showLoading();
		followService.changeFollow(userId, followOp, new UserInfoFollowCallback(this, desStatus, followOp));
	}
}
