/*
 * Header for a user's list. It shows the avatar, the nickname with a gender icon, the habit count,
 * both follow counts and an amount. refresh copies the fields of the bound UserInfo into the
 * injected views. onDataReady adds nothing to the base behaviour.
 */
package com.cloud.habit.app.view.userinfo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.cloud.habit.R;
import com.cloud.habit.utils.ViewInject;
import com.cloud.habit.widget.imageview.MThumbImageView;
import com.cloud.habit.widget.layoutview.MRelativeLayout;

import java.text.DecimalFormat;

import unnamed.UserInfo;

public class ListHeader extends MRelativeLayout<UserInfo>
{

	public ListHeader(Context context)
	{
		super(context);
	}

	public ListHeader(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	public final int getLayoutId()
	{
		return R.layout.view_discovery_user_listheader;
	}

	@ViewInject
	private MThumbImageView imgheader;

	@ViewInject
	private TextView		tvnick;

	@ViewInject
	private TextView		tvhabitcount;

	@ViewInject
	private TextView		tvfollowedperson;

	@ViewInject
	private TextView		tvfollowperson;
	@ViewInject
	private TextView		tvamount;


	@ViewInject
	private View llhabitcount;

	@ViewInject
	private View llfollowedperson;

	@ViewInject
	private View llfollowperson;


	@Override
	public final void onDataReady()
	{
		super.onDataReady();
	}

	@Override
	public final void refresh()
	{
		imgheader.setImageUrl(data.header);
		tvnick.setText(data.nick);
		// A gender of 1 picks the male icon, and any other value picks the female one. The icon is
		// drawn to the right of the nickname.
		tvnick.setCompoundDrawablesWithIntrinsicBounds(0, 0, data.gender == 1 ? R.drawable.gender_male : R.drawable.gender_female, 0);
		// Counts go through String.valueOf because setText(int) would treat the number as a string
		// resource id.
		tvhabitcount.setText(String.valueOf(data.habitcount));
		tvfollowedperson.setText(String.valueOf(data.followed));
		tvfollowperson.setText(String.valueOf(data.follow));
		// The amount is divided by 100 as a float and formatted with two decimals, e.g. 12345
		// gives "123.45" and 5 gives "0.05".
		tvamount.setText(new DecimalFormat("0.00").format(data.amount/(float)100) );
	}
}
