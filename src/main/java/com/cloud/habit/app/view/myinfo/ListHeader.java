package com.cloud.habit.app.view.myinfo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.cloud.habit.R;
import com.cloud.habit.utils.ViewInject;
import com.cloud.habit.widget.imageview.MThumbImageView;
import com.cloud.habit.widget.layoutview.MRelativeLayout;

import java.text.DecimalFormat;

import unnamed.OpenFollowHabitListener;
import unnamed.OpenFollowUserListener;
import unnamed.OpenFollowedUserListener;
import unnamed.OpenMonitorHabitListener;
import unnamed.OpenMyHabitListener;
import unnamed.OpenScanListener;
import unnamed.OpenUserInfoListener;
import unnamed.OpenWalletListener;
import unnamed.UserInfo;

public class ListHeader extends MRelativeLayout<UserInfo> {

	@ViewInject
	private MThumbImageView imgheader;
	@ViewInject
	private TextView tvnick;
	@ViewInject
	private View llhabitcount;
	@ViewInject
	private View llfollowperson;
	@ViewInject
	private View llfollowedperson;
	@ViewInject
	private View llamount;
	@ViewInject
	private View llmonitorhabit,llfollowhabit;
	@ViewInject
	private TextView tvhabitcount;
	@ViewInject
	private TextView tvfollowedperson;
	@ViewInject
	private TextView tvfollowperson;
	@ViewInject
	private TextView tvamount;
	@ViewInject
	private TextView tvfollowhabit;
	@ViewInject
	private TextView tvmonitorhabit;
	@ViewInject
	private View llscan;
	
	public ListHeader(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ListHeader(Context context) {
		super(context);
	}

	@Override
	public final void onDataReady() {
		super.onDataReady();
		OpenUserInfoListener openUserInfoListener = new OpenUserInfoListener(this);
		imgheader.setOnClickListener(openUserInfoListener);
		tvnick.setOnClickListener(openUserInfoListener);
		llhabitcount.setOnClickListener(new OpenMyHabitListener(this));
		llfollowedperson.setOnClickListener(new OpenFollowedUserListener(this));
		llfollowperson.setOnClickListener(new OpenFollowUserListener(this));
		llamount.setOnClickListener(new OpenWalletListener(this));
		llscan.setOnClickListener(new OpenScanListener(this));
		llmonitorhabit.setOnClickListener(new OpenMonitorHabitListener(this));
		llfollowhabit.setOnClickListener(new OpenFollowHabitListener(this));
	}

	@Override
	public final void refresh() {
		imgheader.setImageUrl(data.header);
		tvnick.setText(data.nick);
		tvnick.setCompoundDrawablesWithIntrinsicBounds(0, 0, data.gender==1?R.drawable.gender_male:R.drawable.gender_female, 0);
		tvhabitcount.setText(String.valueOf(data.habitcount));
		tvfollowedperson.setText(String.valueOf(data.followed));
		tvfollowperson.setText(String.valueOf(data.follow));
		tvamount.setText(new DecimalFormat("0.00").format(data.amount/100f));
		tvmonitorhabit.setText(String.valueOf(data.monitorcount));
		tvfollowhabit.setText(String.valueOf(data.followcount));
	}

	@Override
	public final int getLayoutId() {
		return R.layout.view_user_listheader;
	}

	public static void navigate(ListHeader obj, Class cls) {
		obj.startTargetActivity(cls);
	}

}
