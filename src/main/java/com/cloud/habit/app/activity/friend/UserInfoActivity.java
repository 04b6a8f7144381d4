/*
 * Shows another user's profile and a follow button whose look and action come from the relation
 * status the server returns. handleIntent reads the viewed id and sends the viewer to the main
 * screen if it is their own id. initData registers a local receiver that reloads the profile
 * whenever a friend-changed broadcast arrives. loadUserInfo fetches the user into userInfo, which
 * is null until the first successful load. The relation button calls changeRelation, which on
 * success writes the new status into userInfo, redraws the button and notifies ChatManager.
 */
package com.cloud.habit.app.activity.friend;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cloud.habit.Application;
import com.cloud.habit.R;
import com.cloud.habit.activity.LoadingActivity;
import com.cloud.habit.app.activity.MainActivity;
import com.cloud.habit.app.view.userinfo.ListView;
import com.cloud.habit.utils.ViewInject;

import unnamed.Request;
import unnamed.ChatManager;
import unnamed.Account;
import unnamed.DialogHelper;
import unnamed.FollowOp;
import unnamed.FollowService;
import unnamed.ApiResult;
import unnamed.ResponseHandler;
import unnamed.UserApi;
import unnamed.UserInfo;
import unnamed.ToastUtil;

// 用户信息
public class UserInfoActivity extends LoadingActivity {
    public UserApi userInfoApi;
    //查看的用户id
    public String userId;

    //关注的Api
    public FollowService relationApi;

    //list控件
    @ViewInject
    public ListView lstdata;


    //用户信息
    public UserInfo userInfo;

    /**
     * Maps userInfo.status to the button's background and label. friend and follow use the
     * unfollow background; followed and none use the follow background with the add-follow text. A
     * status matching none of the four leaves the previous look but still makes the button
     * visible. userInfo must already be set, because every branch dereferences it.
     */
    public static void updateRelationButton(UserInfoActivity activity) {

        if (activity.userInfo.status == UserInfo.Relation.friend.getValue()) {
            activity.btnrelation.setBackgroundResource(R.drawable.hisinfo_action_unfollow_bg);
            activity.btnrelation.setText(R.string.userrelation_action_eachfollow);
        } else if (activity.userInfo.status == UserInfo.Relation.followed.getValue()) {
            activity.btnrelation.setBackgroundResource(R.drawable.hisinfo_action_follow_bg);
            activity.btnrelation.setText(R.string.userrelation_action_addfollow);
        } else if (activity.userInfo.status == UserInfo.Relation.follow.getValue()) {
            activity.btnrelation.setBackgroundResource(R.drawable.hisinfo_action_unfollow_bg);
            activity.btnrelation.setText(R.string.userrelation_action_removefollow);
        } else if (activity.userInfo.status == UserInfo.Relation.none.getValue()) {
            activity.btnrelation.setBackgroundResource(R.drawable.hisinfo_action_follow_bg);
            activity.btnrelation.setText(R.string.userrelation_action_addfollow);
        }

        activity.btnrelation.setVisibility(View.VISIBLE);
        // Chat is offered only for the friend status and is hidden for every other status.
        activity.btnchat.setVisibility((activity.userInfo.status == UserInfo.Relation.friend.getValue()) ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean useLoadingView() {
        return true;
    }


    //关注信息变化receiver
    public BroadcastReceiver friendChangedReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The action is checked again even though the filter registers only this action. The
            // reload is posted with runOnUiThread because loadUserInfo changes the loading,
            // content and error views.
            if ("com.cloud.habit.ACTION_FRIEND_CHANGED".equals(intent.getAction())) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        refreshUserInfo(UserInfoActivity.this);
                    }
                });
            }
        }
    };

    /**
     * Static entry point used by the receiver; it simply starts a fresh profile fetch.
     */
    public static void refreshUserInfo(UserInfoActivity activity) {
        activity.loadUserInfo();
    }


    //返回按钮
    @ViewInject
    public ImageView btnback;

    //聊天按钮
    @ViewInject
    public ImageView btnchat;

    //关注按钮
    @ViewInject
    public TextView btnrelation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_discovery_userinfo);
    }

    @Override
    public void initData() {
        //注册动态接收器
        IntentFilter intentFilter = new IntentFilter();
        // The receiver is registered here and unregistered in onDestroy, so reloads can only be
        // triggered while the activity is alive.
        intentFilter.addAction("com.cloud.habit.ACTION_FRIEND_CHANGED");
        Application.getInstance().registerLocalReceiver(friendChangedReceiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //取消动态接收器
        Application.getInstance().unregisterLocalReceiver(friendChangedReceiver);
    }

    @Override
    public void onRetry() {
        // Retry from the error view restarts the same fetch that produced the error.
        showLoading();
        loadUserInfo();
    }


    public final void loadUserInfo() {
        // The API object is created on the first load and reused for every reload.
        if (userInfoApi == null)
            userInfoApi = new UserApi(this);
        showLoading();

        userInfoApi.getUserInfo(userId, new ResponseHandler<UserInfo>() {
            @Override
            public void onFailure(Request<UserInfo> request) {
                showError();
                // A request state of -2 still switches to the error view, but it shows no toast.
                if (request.getState() != -2)
                    showResToast(R.string.getuserinfo_error);
            }

            @Override
            public void onSuccess(Request<UserInfo> result) {
                ApiResult<UserInfo> responseInfo = result.getParser();
                UserInfo user = result.result;

                // Content is shown only when the parser reports success and a user object was
                // parsed. Otherwise the server's message is toasted, or the default error string
                // if that message is empty.
                if (responseInfo.isSuccess() && user != null) {
                    showContent();
                    // userInfo is assigned before updateRelationButton runs, because that method
                    // reads it through the activity.
                    userInfo = user;
                    updateRelationButton(UserInfoActivity.this);

                    lstdata.setUserInfo(user);
                } else {
                    String message = responseInfo.getMessage();
                    if (TextUtils.isEmpty(message))
                        message = getString(R.string.getuserinfo_error);

                    showToast(message);
                    showError();
                }
            }
        });
    }


    @Override
    public void handleIntent(Intent intent) {

        // If the "id" extra is absent, userId is null, equals returns false, and the profile load
        // goes ahead with a null id.
        userId = intent.getStringExtra("id");
        // Viewing your own id goes to MainActivity tab index 3 instead. CLEAR_TOP reuses the
        // existing main screen. Account.get().id must be non-null here.
        if (Account.get().id.equals(userId)) {
            Intent toMain = new Intent(this, MainActivity.class);
            toMain.putExtra("index", 3);
            toMain.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(toMain);
            finish();
        }
    }


    @Override
    public void initListeners() {
        super.initListeners();

        btnback.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btnchat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards against a tap before any profile has loaded; the button is also hidden
                // unless the status is friend.
                if (userInfo == null) {
                    return;
                }

                Intent chat = new Intent(UserInfoActivity.this, ChatActivity.class);
                chat.putExtra("chatid", userInfo.id);
                startActivity(chat);

            }
        });

        btnrelation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Transitions: friend asks for confirmation, then unfollows to followed. followed
                // follows to friend. follow asks for confirmation, then unfollows to none. none
                // follows to follow. Removing a follow always asks first; adding one never does.
                if (userInfo.status == UserInfo.Relation.friend.getValue()) {
                    String confirmText = getString(R.string.userrelation_removefollow_confirm);
                    DialogHelper.showConfirmDialog(UserInfoActivity.this, confirmText, new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            changeRelation(FollowOp.unfollow, UserInfo.Relation.followed);
                        }
                    });
                } else if (userInfo.status == UserInfo.Relation.followed.getValue()) {
                    changeRelation(FollowOp.follow, UserInfo.Relation.friend);
                } else if (userInfo.status == UserInfo.Relation.follow.getValue()) {
                    String confirmText = getString(R.string.userrelation_removefollow_confirm);
                    DialogHelper.showConfirmDialog(UserInfoActivity.this, confirmText, new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            changeRelation(FollowOp.unfollow, UserInfo.Relation.none);
                        }
                    });
                } else if (userInfo.status == UserInfo.Relation.none.getValue()) {
                    changeRelation(FollowOp.follow, UserInfo.Relation.follow);
                }

            }
        });
    }


    /**
     * Sends the follow operation for userId and receives the status to assume if it succeeds. The
     * new status is set locally from this argument, not read back from the server.
     */
    public void changeRelation(final FollowOp followOp, final UserInfo.Relation status) {
        if (relationApi == null)
            relationApi = new FollowService(this);

        showLoading();
        relationApi.changeFollow(userId, followOp, new ResponseHandler<Void>() {
            @Override
            public void onFailure(Request<Void> responseInfo) {
                // showContent is called on both the failure and success paths, because showLoading
                // above replaced the content.
                showContent();

                if (responseInfo.getState() != -2) {
                    ToastUtil.showToastRes(followOp == FollowOp.follow ? R.string.userrelation_addfollow_error
                            : R.string.userrelation_removefollow_error);
                }
            }

            @Override
            public void onSuccess(Request<Void> response) {
                showContent();

                ApiResult<Void> responseInfo = response.getParser();
                if (responseInfo.isSuccess()) {
                    // No reload follows. The button is redrawn straight from the locally set
                    // status.
                    userInfo.status = status.getValue();
                    updateRelationButton(UserInfoActivity.this);
                    // ChatManager gets onUnfollow for any unfollow, onFollow when the result is
                    // follow, and onFriend with the profile when the result is friend.
                    if (followOp == FollowOp.unfollow) {
                        ChatManager.getInstance().onUnfollow(userId);
                    } else {
                        if (status == UserInfo.Relation.follow) {
                            ChatManager.getInstance().onFollow(userId);
                        } else if (status == UserInfo.Relation.friend) {
                            ChatManager.getInstance().onFriend(userId, userInfo);
                        }
                    }
                } else {
                    String message = responseInfo.getMessage();
                    if (TextUtils.isEmpty(message)) {
                        // The default error text is chosen by the operation: the remove-follow
                        // error unless the operation was follow.
                        message = getString(R.string.userrelation_removefollow_error);
                        if (followOp == FollowOp.follow)
                            message = getString(R.string.userrelation_addfollow_error);
                    }
                    ToastUtil.postToast(message, Toast.LENGTH_SHORT);
                }


            }
        });
    }
}
