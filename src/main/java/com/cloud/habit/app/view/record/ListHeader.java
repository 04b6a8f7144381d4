/*
 * A list header that shows one Habit: the owner's avatar and nick, the habit name, date and
 * sign-in day count, up to seven follower avatars, the follow count with an icon chosen by
 * ownership and follow status, and the monitor's avatar and nick. onDataReady hands this header to
 * click-listener classes, and refresh copies fields of data into the views. The static helpers
 * give those listeners the header's context and loading layout, the lazily created habit request,
 * and the follower-opening logic. While the header is attached to a window, a local broadcast
 * receiver listens for the follow and unfollow actions.
 */
package com.cloud.habit.app.view.record;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.cloud.habit.Application;
import com.cloud.habit.R;
import com.cloud.habit.app.activity.discovery.UserInfoActivity;
import com.cloud.habit.utils.ViewInject;
import com.cloud.habit.widget.imageview.MThumbImageView;
import com.cloud.habit.widget.layoutview.MRelativeLayout;
import com.cloud.habit.widget.loading.LoadingLayout;

import unnamed.Account;
import unnamed.FollowButtonListener;
import unnamed.FollowResultCallback;
import unnamed.FollowStatusReceiver;
import unnamed.FollowerAvatar0ClickListener;
import unnamed.FollowerAvatar1ClickListener;
import unnamed.FollowerAvatar2ClickListener;
import unnamed.FollowerAvatar3ClickListener;
import unnamed.FollowerAvatar4ClickListener;
import unnamed.FollowerAvatar5ClickListener;
import unnamed.FollowerAvatar6ClickListener;
import unnamed.Habit;
import unnamed.HabitOpRequest;
import unnamed.HabitUserClickListener;
import unnamed.MessageOp;
import unnamed.MonitorUserClickListener;
import unnamed.RequestHost;
import unnamed.StringUtils;

public class ListHeader extends MRelativeLayout<Habit> {

    @ViewInject protected MThumbImageView
            imgfollowed0,imgfollowed1,imgfollowed2,imgfollowed3,
            imgfollowed4,imgfollowed5,imgfollowed6,imgheader,imgmonitoricon;
    @ViewInject protected TextView tvfollowed,tvnick,tvhabit,tvdate,tvday,tvmonitornick;

    /**
     * Set by the owning list so that habit operations can show its loading state; it stays null
     * when the header is built elsewhere, which operateHabit allows for.
     */
    LoadingLayout loadingLayout; //引用到上层布局对象 给接口调用使

    /**
     * Each header has its own receiver, built around this instance. It is registered on attach and
     * unregistered on detach.
     */
    protected BroadcastReceiver followReceiver = new FollowStatusReceiver(this);

    public ListHeader(Context context) {
        super(context);
    }

    public ListHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override public final int getLayoutId() {
        return R.layout.view_record_listheader;
    }

    /**
     * super.onDataReady runs first, then the listeners are attached. The monitor icon and monitor
     * nick share one listener instance, and the owner avatar and nick share another. Each follower
     * avatar gets its own listener class per slot, and the follow count text gets
     * FollowButtonListener.
     */
    @Override public final void onDataReady() {
        super.onDataReady();//设置点击事件
        MonitorUserClickListener monitorUserClickListener = new MonitorUserClickListener(this);
        imgmonitoricon.setOnClickListener(monitorUserClickListener);
        tvmonitornick.setOnClickListener(monitorUserClickListener);

        HabitUserClickListener habitUserClickListener = new HabitUserClickListener(this);
        imgheader.setOnClickListener(habitUserClickListener);
        tvnick.setOnClickListener(habitUserClickListener);

        imgfollowed0.setOnClickListener(new FollowerAvatar0ClickListener(this));
        imgfollowed1.setOnClickListener(new FollowerAvatar1ClickListener(this));
        imgfollowed2.setOnClickListener(new FollowerAvatar2ClickListener(this));
        imgfollowed3.setOnClickListener(new FollowerAvatar3ClickListener(this));
        imgfollowed4.setOnClickListener(new FollowerAvatar4ClickListener(this));
        imgfollowed5.setOnClickListener(new FollowerAvatar5ClickListener(this));
        imgfollowed6.setOnClickListener(new FollowerAvatar6ClickListener(this));

        tvfollowed.setOnClickListener(new FollowButtonListener(this));
    }

    /**
     * data must be non-null here, because its fields are read without a check. Only followimg is
     * allowed to be null.
     */
    @Override public final void refresh() {
        imgheader.setImageUrl(data.icon);
        tvnick.setText(data.username);
        tvhabit.setText("坚持习惯："+data.name);
        tvdate.setText(StringUtils.formatDate(data.time));
        tvday.setText(String.valueOf(data.signday));

        // Slot i is shown only when followimg has more than i entries. For example, a length of 3
        // shows slots 0 to 2 and hides slots 3 to 6, and a null array hides all seven. Entries
        // past index 6 are never shown.
        if (this.data.followimg != null && this.data.followimg.length > 0) {
            imgfollowed0.setImageUrl(this.data.followimg[0]);
            imgfollowed0.setVisibility(View.VISIBLE);
        }
        else imgfollowed0.setVisibility(View.GONE);

        if (this.data.followimg != null && this.data.followimg.length > 1) {
            imgfollowed1.setImageUrl(this.data.followimg[1]);
            imgfollowed1.setVisibility(View.VISIBLE);
        }
        else imgfollowed1.setVisibility(View.GONE);

        if (this.data.followimg != null && this.data.followimg.length > 2) {
            imgfollowed2.setImageUrl(this.data.followimg[2]);
            imgfollowed2.setVisibility(View.VISIBLE);
        }
        else imgfollowed2.setVisibility(View.GONE);

        if (this.data.followimg != null && this.data.followimg.length > 3) {
            imgfollowed3.setImageUrl(this.data.followimg[3]);
            imgfollowed3.setVisibility(View.VISIBLE);
        }
        else imgfollowed3.setVisibility(View.GONE);

        if (this.data.followimg != null && this.data.followimg.length > 4) {
            imgfollowed4.setImageUrl(this.data.followimg[4]);
            imgfollowed4.setVisibility(View.VISIBLE);
        }
        else imgfollowed4.setVisibility(View.GONE);

        if (this.data.followimg != null && this.data.followimg.length > 5) {
            imgfollowed5.setImageUrl(this.data.followimg[5]);
            imgfollowed5.setVisibility(View.VISIBLE);
        }
        else imgfollowed5.setVisibility(View.GONE);

        if (this.data.followimg != null && this.data.followimg.length > 6) {
            imgfollowed6.setImageUrl(this.data.followimg[6]);
            imgfollowed6.setVisibility(View.VISIBLE);
        }
        else imgfollowed6.setVisibility(View.GONE);

        //关注状态图标设置
        tvfollowed.setText(String.valueOf(this.data.follownum));
        // The count view is made visible on every refresh, even when follownum is 0.
        tvfollowed.setVisibility(View.VISIBLE);

        //1、判断是否本人,本人就全部显示关注
        if (Account.get().id.equals(this.data.userid)) {
            // On the user's own habit the follow icon is always shown, whatever followstatus
            // holds. Account.get().id must be non-null, because equals is called on it.
            this.tvfollowed.setCompoundDrawablesWithIntrinsicBounds(0,
                    R.drawable.habit_follow, 0, 0);
        }
        //2、判断关注状态，0：未关注，其他：已经关注
        else if (this.data.followstatus == 0 ){
            // Only the value 0 counts as not followed; any other value, negative ones included,
            // falls through to the follow icon below.
            this.tvfollowed.setCompoundDrawablesWithIntrinsicBounds(0,
                    R.drawable.habit_unfollow, 0, 0);
        }
        else {
            this.tvfollowed.setCompoundDrawablesWithIntrinsicBounds(0,
                    R.drawable.habit_follow, 0, 0);
        }

        //监督人信息设置
        imgmonitoricon.setImageUrl(data.monitoricon);
        tvmonitornick.setText(data.monitorname);
    }

    /**
     * Created on the first operateHabit call and reused for every later operation on this header.
     */
    private HabitOpRequest loader;
    /**
     * Gives the listener classes access to the header's context.
     */
    public static Context hostContextOf(ListHeader view) {
        return view.mContext;
    }
    public static LoadingLayout loadingLayoutOf(ListHeader header) {
        return header.loadingLayout;
    }

    //操作习惯并获得回调
    public static void operateHabit(ListHeader habitView, Habit habit,
                                    MessageOp op) {
        //延时初始化
        if (habitView.loader == null) {
            //获取listview的上下文，判断是否实现了RequestHost接口
            RequestHost host = habitView.mContext instanceof RequestHost
                    ? (RequestHost) habitView.mContext : null;
            // The host is null when the context does not implement RequestHost. It is captured
            // only once, at the first call, and stays fixed for the header's lifetime.
            habitView.loader = new HabitOpRequest(host);
        }

        // The loading state is shown before the request is issued, so it is visible while the
        // request runs. FollowResultCallback receives the header and the op for handling the
        // result.
        if (null != loadingLayoutOf(habitView)) {
            loadingLayoutOf(habitView).showLoading();
        }

        //调用习惯操作接口
        habitView.loader.operateHabit(habit, op,
                new FollowResultCallback(habitView, op));
    }

    /**
     * Opens UserInfoActivity with extra "id" only when the current account owns the habit and the
     * id at followposition exists, is non-empty and is not "0". For example, followid {"12","0"}
     * opens id "12" for position 0 and does nothing for position 1 or 2. followposition must not
     * be negative.
     */
    public static void openFollowedUser(ListHeader listHeader, int followposition) {
        //判断习惯是不是自己创建的，位置小于跟随ID列表的长度，跟随的ID不为空且不为0
        if (Account.get().id.equals(listHeader.data.userid)
                && null != listHeader.data.followid
                && followposition < listHeader.data.followid.length
                && !StringUtils.isEmpty(listHeader.data.followid[followposition])
                        && !listHeader.data.followid[followposition].contentEquals("0")) {
            Intent intent = new Intent(listHeader.mContext,UserInfoActivity.class);
            intent.putExtra("id",listHeader.data.followid[followposition]);
            listHeader.mContext.startActivity(intent);
        }
    }

    /**
     * Each attach registers the two follow actions again. The matching unregister on detach keeps
     * repeated attach and detach cycles from leaving extra registrations behind.
     */
    @Override protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.cloud.habit.ACTION_HABIT_FOLLOW");
        filter.addAction("com.cloud.habit.ACTION_HABIT_UNFOLLOW");
        Application.getInstance().registerLocalReceiver(followReceiver,filter);
    }

    @Override protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Application.getInstance().unregisterLocalReceiver(followReceiver);
    }
}
