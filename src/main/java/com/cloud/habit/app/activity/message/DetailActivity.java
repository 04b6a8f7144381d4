/*
 * Shows one message notice and lets the user act on it. handleIntent stores the notice id and,
 * when present, the serialized notice itself. Each reload either renders a notice already held or
 * fetches it by id through MessageService, with the result going to MessageDetailCallback.
 * Rendering fills the nick, time and content views, reveals action buttons according to the
 * notice's optype, and clears the notice from UnreadMessageManager. The static helpers give the
 * listener and callback classes built here access to the held notice and the views, and let them
 * start the amount, delete, status and wallet requests, each of which shows loading first.
 */
package com.cloud.habit.app.activity.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.cloud.habit.R;
import com.cloud.habit.activity.LoadingActivity;
import com.cloud.habit.utils.ViewInject;
import com.cloud.habit.widget.TitleBar;

import unnamed.DeleteHabitCallback;
import unnamed.DeleteMessageCallback;
import unnamed.DeleteMessageClickListener;
import unnamed.DetailCloseListener;
import unnamed.DetailPrimaryClickListener;
import unnamed.DetailSelectFirstClickListener;
import unnamed.DetailSelectSecondClickListener;
import unnamed.InviteAcceptCallback;
import unnamed.MessageDetailCallback;
import unnamed.MessageService;
import unnamed.Notice;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.UnreadMessageManager;
import unnamed.WalletBalanceCallback;
import unnamed.WalletRequest;

public class DetailActivity extends LoadingActivity {
    @ViewInject
    private Button btnaccept;
    @ViewInject
    private Button btnrefuse;
    @ViewInject
    private Button btnsubmit;
    @ViewInject
    private TitleBar titlebar;
    @ViewInject
    private TextView tvcontent;
    @ViewInject
    private TextView tvdate;
    @ViewInject
    private TextView tvnick;
    private MessageService messageApi;
    private WalletRequest walletApi;
    private String messageId;
    /**
     * Null until the intent supplies it or setMessage stores one; reload branches on this, and
     * every request helper below dereferences it.
     */
    private Notice message;

    /**
     * Requires a non-null message. Optype 1 shows the submit button only when the amount is above
     * zero, so optype 1 with amount 0 shows nothing. Optype 2 shows both accept and refuse, and
     * any other optype leaves the buttons as the layout set them. Buttons are only ever made
     * visible here, never hidden again.
     */
    private void fillViews() {
        this.tvnick.setText(this.message.username);
        this.tvdate.setText(StringUtils.formatTime(this.message.time));
        this.tvcontent.setText(this.message.content);
        if (this.message.optype == 1 && this.message.amount > 0) {
            this.btnsubmit.setVisibility(View.VISIBLE);
        } else if (this.message.optype == 2) {
            this.btnaccept.setVisibility(View.VISIBLE);
            this.btnrefuse.setVisibility(View.VISIBLE);
        }

        // Runs on every fill, so the unread entry keyed by this type and id is cleared whether the
        // notice came from the intent or from a fetch.
        UnreadMessageManager.removeMessage(this.message.type, this.message.id);
    }

    @Override
    protected final void initListeners() {
        super.initListeners();
        this.titlebar.setLeftClickListener(new DetailCloseListener(this));
        this.titlebar.setRightClickListener(new DeleteMessageClickListener(this));
        this.btnsubmit.setOnClickListener(new DetailPrimaryClickListener(this));
        this.btnaccept.setOnClickListener(new DetailSelectFirstClickListener(this));
        this.btnrefuse.setOnClickListener(new DetailSelectSecondClickListener(this));
    }

    @Override
    protected final boolean shouldLoadOnResume() {
        return true;
    }

    /**
     * A held notice is shown at once with no request. Without one, messageId is used to fetch the
     * notice and the loading state stays up until the callback acts.
     */
    @Override
    public final void reload() {
        super.reload();
        if (this.message != null) {
            // Keeps messageId matching the notice actually on screen.
            this.messageId = this.message.id;
            this.fillViews();
            this.showContent();
        } else {
            // The service is created on first need and then reused; the other request helpers
            // below do the same.
            if (this.messageApi == null) {
                this.messageApi = new MessageService(this);
            }
            this.showLoading();
            // The callback is constructed with this activity, which gives it access to the static
            // helpers.
            this.messageApi.getMessageInfo(this.messageId, new MessageDetailCallback(this));
        }
    }

    @Override
    protected final void handleIntent(Intent intent) {
        super.handleIntent(intent);
        this.messageId = intent.getStringExtra("id");
        // The "entity" extra may be absent, and then reload falls back to fetching by the "id"
        // extra.
        this.message = (Notice) intent.getSerializableExtra("entity");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_messagedetail);
    }

    /**
     * Only replaces the held notice; the views change after refreshViews is called.
     */
    public static void setMessage(DetailActivity detailActivity, Notice notice) {
        detailActivity.message = notice;
    }

    public static Notice getMessage(DetailActivity detailActivity) {
        return detailActivity.message;
    }

    public static void refreshViews(DetailActivity detailActivity) {
        detailActivity.fillViews();
    }

    /**
     * Sends the held notice's id with its current amount. fillViews shows the submit button for
     * this only when optype is 1 and the amount is above zero.
     */
    public static void submitAmount(DetailActivity detailActivity) {
        if (detailActivity.messageApi == null) {
            detailActivity.messageApi = new MessageService(detailActivity);
        }
        detailActivity.showLoading();
        detailActivity.messageApi.setMessageAmount(detailActivity.message.id, detailActivity.message.amount,
                new InviteAcceptCallback(detailActivity));
    }

    public static void deleteMessage(DetailActivity detailActivity) {
        if (detailActivity.messageApi == null) {
            detailActivity.messageApi = new MessageService(detailActivity);
        }
        detailActivity.showLoading();
        // Deletion is keyed by both the notice id and its type.
        detailActivity.messageApi.deleteMessage(detailActivity.message.id, detailActivity.message.type,
                new DeleteMessageCallback(detailActivity));
    }

    // status 0 accepts, any other value refuses
    public static void markStatus(DetailActivity detailActivity, int status) {
        if (detailActivity.messageApi == null) {
            detailActivity.messageApi = new MessageService(detailActivity);
        }
        detailActivity.showLoading();
        // The action label chosen from status travels with the request to DeleteHabitCallback.
        String action = status == 0 ? "\u540c\u610f" : "\u62d2\u7edd";
        detailActivity.messageApi.markMessageStatus(detailActivity.message.id, status, new DeleteHabitCallback(detailActivity, action));
    }

    public static void showToast(String text) {
        ToastUtil.postToast(text, Toast.LENGTH_SHORT);
    }

    /**
     * Uses a separate WalletRequest, lazily created like messageApi, with the balance result going
     * to WalletBalanceCallback.
     */
    public static void fetchWallet(DetailActivity detailActivity) {
        if (detailActivity.walletApi == null) {
            detailActivity.walletApi = new WalletRequest(detailActivity);
        }
        detailActivity.showLoading();
        detailActivity.walletApi.fetchWallet(new WalletBalanceCallback(detailActivity));
    }
}
