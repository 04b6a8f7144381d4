/*
 * Shows chat conversations newest first, and takes the conversation whose user id is "2142" out of
 * the list to show it in a header view instead. loadData has the chat client load every
 * conversation, builds the sorted list while holding the conversation map's lock, hands it to
 * setData and then fills the header. While the view is attached, a local unread-changed broadcast
 * makes it call refreshList on the UI thread. removeConversation sends that same broadcast after
 * deleting a conversation, so the list updates itself. Pull-to-refresh and load-more are both off,
 * so each load supplies the whole list.
 */
package com.cloud.habit.app.view.chatlist;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.AttributeSet;
import android.util.Pair;

import com.cloud.habit.Application;
import com.cloud.habit.widget.adapterview.MListView;
import com.cloud.habit.widget.loading.LoadingListView;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;

import unnamed.ChatManager;
import unnamed.ConversationItem;
import unnamed.GroupItem;
import unnamed.HeaderView;
import unnamed.ItemView;

public class ListView extends LoadingListView {

    public interface ConversationCallback {
    }

    /**
     * One shared callback, with no methods, that every conversation adapter and group adapter
     * receives.
     */
    public ConversationCallback itemCallback = new ConversationCallback() {
    };

    /**
     * Created once in setupListView; loadData writes to it, so it expects setupListView to have
     * run first.
     */
    public HeaderView headerView;

    public ListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BroadcastReceiver unreadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if ("com.cloud.habit.ACTION_UNREAD_CHANGED".equals(action)) {
                // The refresh goes through runOnUi so that it runs on the UI thread.
                runOnUi(new Runnable() {
                    @Override
                    public void run() {
                        refreshList();
                    }
                });
            }
        }
    };

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.cloud.habit.ACTION_UNREAD_CHANGED");
        // Registered on attach and removed on detach, so only an attached list reacts to the
        // broadcast.
        Application.getInstance().registerLocalReceiver(unreadReceiver, filter);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // An exception while unregistering is ignored, so detaching never fails here.
        try {
            Application.getInstance().unregisterLocalReceiver(unreadReceiver);
        } catch (Exception e) {
        }
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return false;
    }

    @Override
    public void loadData() {
        try {
            // Loads the conversations into the client before its map is read below; an exception
            // anywhere in this block marks the load as failed.
            EMClient.getInstance().chatManager().loadAllConversations();
            ArrayList<EMConversation> conversations = getSortedConversations();

            setData(conversations);

            // The header is given null when no conversation matches.
            EMConversation conversation = findSpecialConversation();
            headerView.setConversation(conversation);

            onLoadSuccess();
        } catch (Exception e) {
            e.printStackTrace();
            onLoadFailed();
        }
    }

    // the conversation shown in the header instead of in the list
    public EMConversation findSpecialConversation() {
        Map<String, EMConversation> conversations = EMClient.getInstance().chatManager().getAllConversations();
        // The scan holds the map's own lock, the same lock getSortedConversations takes.
        synchronized (conversations) {
            for (Iterator<EMConversation> iterator = conversations.values().iterator(); iterator.hasNext(); ) {
                EMConversation conversation = iterator.next();
                // The first match wins; if several match, the map's iteration order decides which
                // one.
                if ("2142".equals(ChatManager.getInstance().getUserId(conversation.conversationId()))) {
                    return conversation;
                }
            }

            return null;
        }
    }

    public ArrayList<EMConversation> getSortedConversations() {

        Map<String, EMConversation> conversations = EMClient.getInstance().chatManager().getAllConversations();
        ArrayList<Pair<Long, EMConversation>> sortList = new ArrayList<Pair<Long, EMConversation>>();
        synchronized (conversations) {
            for (EMConversation conversation : conversations.values()) {
                // Conversations with no messages are left out, because the sort key comes from the
                // last message.
                if (conversation.getAllMessages().size() != 0) {
                    // Skipped here because findSpecialConversation shows this conversation in the
                    // header.
                    if ("2142"
                            .equals(ChatManager.getInstance().getUserId(conversation.conversationId()))) {
                        continue;
                    }
                    // The last message time is read once, under the lock, and stored beside its
                    // conversation, so the sort works on fixed keys.
                    sortList.add(new Pair<Long, EMConversation>(conversation.getLastMessage().getMsgTime(), conversation));
                }
            }
        }
        try {
            // if sorting fails, the list keeps its original order
            sortByLastMessageTime(sortList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ArrayList<EMConversation> list = new ArrayList<EMConversation>();
        // Drops the keys and keeps the sorted order.
        for (Pair<Long, EMConversation> sortItem : sortList) {
            list.add(sortItem.second);
        }
        return list;
    }

    public ItemView createConversationAdapter() {
        ConversationItem adapter = new ConversationItem(context);
        adapter.setCallback(itemCallback);
        return adapter;
    }

    @Override
    public ItemView createConversationItemAdapter(int viewType, Object data, int position) {
        EMConversation conversation = (EMConversation) data;
        return createConversationAdapter();
    }

    @Override
    public void setupListView(MListView listView) {
        super.setupListView(listView);
        // Reused across calls, so loadData always finds the same header instance.
        if (headerView == null) {
            headerView = new HeaderView(context);
        }
        listView.addHeaderView(headerView);
    }

    @Override
    public boolean isPullRefreshEnabled() {
        return false;
    }

    @Override
    public ItemView createGroupItemAdapter(int viewType, Object data, int position) {
        EMConversation conversation = (EMConversation) data;
        return createGroupAdapter();
    }

    public void sortByLastMessageTime(ArrayList<Pair<Long, EMConversation>> sortList) {
        Collections.sort(sortList, new Comparator<Pair<Long, EMConversation>>() {
            @Override
            public int compare(Pair<Long, EMConversation> p1, Pair<Long, EMConversation> p2) {
                // Newest first: with times 100 and 200, compare(100, 200) returns 1 and puts 200
                // ahead. Equal times return 0 and keep their relative order, since
                // Collections.sort is stable.
                if (p1.first.equals(p2.first)) {
                    return 0;
                }
                return p2.first > p1.first ? 1 : -1;
            }
        });
    }

    public ItemView createGroupAdapter() {
        GroupItem adapter = new GroupItem(context);
        adapter.setCallback(itemCallback);
        return adapter;
    }

    public void removeConversation(EMConversation conversation) {
        conversation.markAllMessagesAsRead();
        EMClient.getInstance().chatManager().deleteConversation(conversation.conversationId(), false);
        //notice unread message count changed.
        Intent intent = new Intent();
        intent.setAction("com.cloud.habit.ACTION_UNREAD_CHANGED");
        // This list's own receiver picks the broadcast up and refreshes, if it is attached.
        Application.getInstance().sendLocalBroadcast(intent);
    }
}
