/*
 * Shows the "new friends" list read from NewFriendStore, with a header but no footer and no
 * pull-to-refresh. While the view is attached to a window, a receiver listens for the local
 * unread-changed broadcast and refreshes the list. markRead sends that same broadcast after it
 * updates the store. Every row gets the shared actionListener: a row's read action clears unread
 * in ChatManager, and its follow action goes to followUser. followUser sends a follow relation
 * update and, on success, records the new following in ChatManager.
 */
package com.cloud.habit.app.view.newfriend;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Toast;

import com.cloud.habit.Application;
import com.cloud.habit.R;
import com.cloud.habit.widget.loading.LoadingListView;
import com.google.gson.Gson;

import java.util.ArrayList;

import unnamed.ApiResponse;
import unnamed.ChatManager;
import unnamed.DialogHelper;
import unnamed.ItemView;
import unnamed.NewFriend;
import unnamed.NewFriendEmptyItem;
import unnamed.NewFriendItem;
import unnamed.NewFriendStore;
import unnamed.RelationManager;
import unnamed.RelationType;
import unnamed.ResponseInfo;
import unnamed.ResultCallback;
import unnamed.UserInfo;
import unnamed.ValidateUtils;

/**
 * 新的朋友
 */
public class ListView extends LoadingListView {

    /**
     * followUser creates this lazily, with a null argument, only if nothing was assigned before
     * the first follow.
     */
    public RelationManager relationManager;

    // 用户的相关操作
    public interface ItemActionListener {
        void onItemRead(View view, NewFriend user);

        void onItemFollow(View view, NewFriend user);
    }

    public ListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isHeaderEnabled() {
        return true;
    }

    @Override
    public boolean isFooterEnabled() {
        return false;
    }

    @Override
    public boolean isRefreshable() {
        return false;
    }

    /**
     * The refresh is posted through runOnUiThread so that the list is changed on the UI thread,
     * whatever thread delivers the broadcast.
     */
    public BroadcastReceiver unreadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // 未读消息改变了
            if ("com.cloud.habit.ACTION_UNREAD_CHANGED".equals(intent.getAction())) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        refreshData();
                    }
                });
            }
        }
    };

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.cloud.habit.ACTION_UNREAD_CHANGED");
        // This registration is paired with the unregister in onDetachedFromWindow, so the receiver
        // only acts while the view is in a window.
        Application.getInstance().registerLocalReceiver(unreadReceiver, intentFilter);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Application.getInstance().unregisterLocalReceiver(unreadReceiver);
    }

    @Override
    public void loadData() {
        try {

            // setData runs before the size check, so an empty result still replaces the old rows
            // before the empty state shows.
            ArrayList<NewFriend> newFriends = NewFriendStore.getInstance().getNewFriends();
            setData(newFriends);
            if (newFriends.size() < 1) {
                showEmpty();
            } else {
                showContent();
            }
        } catch (Exception e) {
            // Any exception from the store or from setData lands here and switches to the error
            // state instead of the content.
            e.printStackTrace();
            showError();
        }
    }

    public ItemView createUserItem() {
        // Each normal row shares the one actionListener, so every row's read and follow actions
        // come back to this view.
        NewFriendItem item = new NewFriendItem(context);
        item.setActionListener(actionListener);
        return item;
    }

    @Override
    public ItemView createItem(int position, Object item, int section) {
        NewFriend viewModel = (NewFriend) item;
        return createUserItem();
    }

    public ItemView createEmptyItem() {
        // The empty-state item also gets actionListener.
        NewFriendEmptyItem item = new NewFriendEmptyItem(context);
        item.setActionListener(actionListener);
        return item;
    }


    @Override
    public ItemView createTypedItem(int position, Object item, int viewType) {
        NewFriend viewModel = (NewFriend) item;
        return createEmptyItem();
    }

    // 关注用户
    public void followUser(final NewFriend user) {
        if(relationManager == null){
            relationManager = new RelationManager(null);
        }
        // The loading state is shown before the request, and both callbacks call showContent to
        // leave it.
        showLoading();
        relationManager.updateRelation(user.userid, RelationType
                .follow, new ResultCallback<Void>() {


            @Override
            public void onFailure(ApiResponse<Void> apiResponse) {
                ListView.this.showContent();
                // A failure with code -2 shows no toast; every other failure code shows the
                // generic follow error.
                if (apiResponse.code != -2) {
                    DialogHelper.showToast(R.string.userrelation_addfollow_error, Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onSuccess(ApiResponse<Void> apiResponse) {
                ListView.this.showContent();
                ResponseInfo<Void> response = apiResponse.response;
                // response.success is checked separately from onSuccess, because the call can
                // complete while the server still reports a refusal.
                if (response.success) {
                    UserInfo userInfo = null;
                    // userjosn is optional JSON. When it is empty, addFollowing receives a null
                    // UserInfo.
                    if (!ValidateUtils.isEmpty(user.userjosn)) {
                        userInfo = new Gson().fromJson(user.userjosn, UserInfo.class);
                    }

                    ChatManager.getInstance().addFollowing(user.userid, userInfo);
                    refreshData();
                } else {
                    String error = response.message;
                    // If the server gives no message, the local follow-error string is shown
                    // instead.
                    if (TextUtils.isEmpty(error)) {
                        error = ListView.this.context.getString(R.string.userrelation_addfollow_error);
                    }
                    DialogHelper.showToast(error, Toast.LENGTH_SHORT);
                }
            }
        });
    }

    public void markRead(NewFriend user) {
        // The read mark is stored per user id together with the entry's time.
        NewFriendStore.getInstance().markRead(user.userid, user.time);
        refreshData();

        Intent intent = new Intent();
        intent.setAction("com.cloud.habit.ACTION_UNREAD_CHANGED");
        // The broadcast action is the one unreadReceiver filters on, so while attached this view
        // refreshes a second time, along with any other listeners.
        Application.getInstance().sendLocalBroadcast(intent);
    }

    public ItemActionListener actionListener = new ItemActionListener() {
        @Override
        public void onItemRead(View view, NewFriend user) {
            // Unlike markRead, this path clears unread in ChatManager only and sends no broadcast.
            ChatManager.getInstance().clearUnread(user.userid);
            refreshData();
        }

        @Override
        public void onItemFollow(View view, NewFriend user) {
            followUser(user);
        }

    };

}
