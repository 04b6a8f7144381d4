/*
 * Runs the form for creating a habit of the HabitType passed in the "type" extra. Options are
 * chosen by clicking views. A chosen option is recorded in a view's tag, which the mode listeners
 * and onActivityResult fill with period, weekdays, supervisor and amount. submit reads those tags
 * in a fixed order and stops at the first missing or invalid value with a toast; a valid form goes
 * to HabitOpRequest.createHabit with a CreateSaveCallback. A receiver for the friend-add broadcast
 * is registered in initData and unregistered in onDestroy. Back, and the title bar's right button
 * through its listener, lead to a discard confirmation.
 */
package com.cloud.habit.app.activity.habit;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.cloud.habit.Application;
import com.cloud.habit.R;
import com.cloud.habit.activity.LoadingActivity;
import com.cloud.habit.utils.ViewInject;
import com.cloud.habit.widget.TitleBar;

import java.text.DecimalFormat;

import unnamed.CreatePeriodClickListener;
import unnamed.CreateCancelClickListener;
import unnamed.CreateCfHelpClickListener;
import unnamed.CreateFinishClickListener;
import unnamed.CreateFriendAddReceiver;
import unnamed.CreateInviteClickListener;
import unnamed.CreateJlHelpClickListener;
import unnamed.CreateCfModeClickListener;
import unnamed.CreatePeriodDayClickListener;
import unnamed.CreateMoneyClickListener;
import unnamed.CreatePtHelpClickListener;
import unnamed.CreateJlModeClickListener;
import unnamed.CreatePtModeClickListener;
import unnamed.CreateSaveCallback;
import unnamed.CreateSubmitClickListener;
import unnamed.CreateDayModeClickListener;
import unnamed.CreateWeekModeClickListener;
import unnamed.CreateWeekdayModeClickListener;
import unnamed.DialogHelper;
import unnamed.Friend;
import unnamed.HabitType;
import unnamed.HabitOpRequest;
import unnamed.KeyboardUtils;
import unnamed.SignMode;
import unnamed.StringUtils;
import unnamed.ToastUtil;

public class CreateActivity extends LoadingActivity {
	private HabitType habitEntity;
	private HabitOpRequest habitOpRequest;
	/**
	 * Created with the activity itself, so the broadcast can reach this form while it is
	 * registered.
	 */
	private BroadcastReceiver friendAddReceiver = new CreateFriendAddReceiver(this);
	
	@ViewInject
	private TitleBar titlebar;
	@ViewInject
	private ToggleButton tgvisible;
	@ViewInject
	private EditText tvname;
	@ViewInject
	private View llperiod;
	@ViewInject
	private ImageView imgday;
	@ViewInject
	private ImageView imgweek;
	@ViewInject
	private ImageView imgweekday;
	@ViewInject
	private View llweekday;
	@ViewInject
	private View llmonitor;
	@ViewInject
	private View llmoney;
	@ViewInject
	private TextView tvperiod;
	@ViewInject
	private TextView tvweekday;
	@ViewInject
	private TextView tvmonitor;
	@ViewInject
	private TextView tvmoney;
	@ViewInject
	private ImageView imgpt;
	@ViewInject
	private ImageView imgjl;
	@ViewInject
	private ImageView imgcf;
	@ViewInject
	private ImageView imgpthelp;
	@ViewInject
	private ImageView imgjlhelp;
	@ViewInject
	private ImageView imgcfhelp;
	
	/**
	 * Confirming runs CreateFinishClickListener; cancelling leaves the form as it is.
	 */
	private void showDiscardDialog() {
		DialogHelper.showConfirmDialog(this, "确定要放弃创建习惯吗?", new CreateFinishClickListener(this));
	}
	public static void confirmDiscard(CreateActivity createActivity) {
		createActivity.showDiscardDialog();
	}
	/**
	 * HelpActivity shows this resource id as its image; it reads it back from the "entity" extra.
	 */
	public static void openHelp(CreateActivity createActivity, int imageResId) {
		Intent intent = new Intent(createActivity, HelpActivity.class);
		intent.putExtra("entity", imageResId);
		createActivity.startActivity(intent);
	}
	
	/**
	 * A filled form runs in this order: name, type, period, sign mode, weekday count, supervisor,
	 * amount. For example, the jl mode with period 3, daily mode and amount 1500 cents passes
	 * every check and is sent with type 1, weekdayPeriod 0, monitorId "0" and 1500.
	 */
	public static void submit(final CreateActivity activity) {
		final String name = activity.tvname.getText().toString();
		if (StringUtils.isEmpty(name)) {
			ToastUtil.postToast("请输入习惯名称", Toast.LENGTH_SHORT);
			activity.tvname.requestFocus();
			return;
		}
		
		int type;
		// The first of pt, jl and cf with a non-null tag gives the type 0, 1 or 2; with no tag set
		// the type is 2.
		if (activity.imgpt.getTag() != null) {
			type = 0;
		} else if (activity.imgjl.getTag() != null) {
			type = 1;
		} else {
			type = 2;
		}
		int period;
		// The tag is an Integer set from result 1003, and it is parsed back from its string form.
		if (activity.tvperiod.getTag() != null) {
			period = Integer.parseInt(activity.tvperiod.getTag().toString());
		} else {
			period = 0;
		}
		// A missing period only shows the toast: this branch has no return, and the rest of submit
		// sits in the else.
		if (period <= 0) {
			ToastUtil.postToast("请选择习惯周期", Toast.LENGTH_SHORT);
		} else {
			SignMode signMode = SignMode.notset;
			if (activity.imgday.getTag() != null) {
				signMode = SignMode.day;
			}
			else if (activity.imgweek.getTag() != null) {
				signMode = SignMode.week;
			}
			else if (activity.imgweekday.getTag() != null) {
				signMode = SignMode.weekday;
			}
			
			if (signMode == SignMode.notset) {
				ToastUtil.postToast("请选择习惯模式", Toast.LENGTH_SHORT);
				return;
			}
			
			final int weekdayPeriod;
			// The weekday count is only required in weekday mode; other modes send 0.
			if (signMode == SignMode.weekday) {
				if (activity.tvweekday.getTag() != null) {
					weekdayPeriod = Integer.parseInt(activity.tvweekday.getTag().toString());
				} else {
					weekdayPeriod = 0;
				}
				
				if (weekdayPeriod <= 0) {
					ToastUtil.postToast("请选择每周签到天数", Toast.LENGTH_SHORT);
					return;
				}
			} else {
				weekdayPeriod = 0;
			}
			
			String monitorId;
			if (activity.tvmonitor.getTag() != null) {
				monitorId = activity.tvmonitor.getTag().toString();
			} else {
				// "0" means no supervisor was chosen, and type 2 requires one.
				monitorId = "0";
			}
			if (type == 2 && monitorId.equals("0")) {
				ToastUtil.postToast("请选择监督人", Toast.LENGTH_SHORT);
			} else {
				
				final int money;
				if (activity.tvmoney.getTag() != null) {
					money = Integer.parseInt(activity.tvmoney.getTag().toString());
				} else {
					money = 0;
				}
				
				// the amount is kept in cents
				if (type == 1 || type == 2) {
					if (money <= 0) {
						ToastUtil.postToast("请输入基础金额", Toast.LENGTH_SHORT);
						return;
					}
					// In cents, the range is 1000 to 200000, that is 10 to 2000 yuan. Type 0 skips
					// the amount checks and sends whatever the tag holds, or 0.
					if (money < 1000 || money > 200000) {
						ToastUtil.postToast("基础金额范围为10-2000元", Toast.LENGTH_SHORT);
						return;
					}
				}
				
				final boolean visible = activity.tgvisible.isChecked();
				
				// The request object is created on the first submit and reused if a submit is
				// retried.
				if (activity.habitOpRequest == null) {
					activity.habitOpRequest = new HabitOpRequest(activity);
				}
				KeyboardUtils.hideKeyboard(activity);
				activity.showLoading();
				activity.habitOpRequest.createHabit(activity.habitEntity.id, name, type,
						signMode, period, weekdayPeriod, monitorId, money, visible, new CreateSaveCallback(activity));
			}
		}
	}
	public static ImageView getImgPt(CreateActivity createActivity) {
		return createActivity.imgpt;
	}
	public static ImageView getImgJl(CreateActivity createActivity) {
		return createActivity.imgjl;
	}
	public static ImageView getImgCf(CreateActivity createActivity) {
		return createActivity.imgcf;
	}
	public static View getLlMonitor(CreateActivity createActivity) {
		return createActivity.llmonitor;
	}
	public static View getLlMoney(CreateActivity createActivity) {
		return createActivity.llmoney;
	}
	/**
	 * Request code 1003 returns the period in months, as handled in onActivityResult.
	 */
	public static void openPeriod(CreateActivity createActivity) {
		Intent intent = new Intent(createActivity, PeriodActivity.class);
		createActivity.startActivityForResult(intent, 1003);
	}
	public static ImageView getImgDay(CreateActivity createActivity) {
		return createActivity.imgday;
	}
	public static ImageView getImgWeek(CreateActivity createActivity) {
		return createActivity.imgweek;
	}
	public static ImageView getImgWeekday(CreateActivity createActivity) {
		return createActivity.imgweekday;
	}
	public static View getLlWeekday(CreateActivity createActivity) {
		return createActivity.llweekday;
	}
	/**
	 * Request code 1004 returns the weekly sign-in day count.
	 */
	public static void openPeriodDay(CreateActivity createActivity) {
		Intent intent = new Intent(createActivity, PeriodDayActivity.class);
		createActivity.startActivityForResult(intent, 1004);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_create);
	}
	
	@Override
	protected final void initListeners() {
		super.initListeners();
		
		// The left button submits and the right one goes to the cancel listener.
		titlebar.setLeftClickListener(new CreateSubmitClickListener(this));
		titlebar.setRightClickListener(new CreateCancelClickListener(this));
		imgpthelp.setOnClickListener(new CreatePtHelpClickListener(this));
		imgjlhelp.setOnClickListener(new CreateJlHelpClickListener(this));
		imgcfhelp.setOnClickListener(new CreateCfHelpClickListener(this));
		imgpt.setOnClickListener(new CreatePtModeClickListener(this));
		imgjl.setOnClickListener(new CreateJlModeClickListener(this));
		imgcf.setOnClickListener(new CreateCfModeClickListener(this));
		llperiod.setOnClickListener(new CreatePeriodClickListener(this));
		imgday.setOnClickListener(new CreateDayModeClickListener(this));
		imgweek.setOnClickListener(new CreateWeekModeClickListener(this));
		imgweekday.setOnClickListener(new CreateWeekdayModeClickListener(this));
		llweekday.setOnClickListener(new CreatePeriodDayClickListener(this));
		llmonitor.setOnClickListener(new CreateInviteClickListener(this));
		llmoney.setOnClickListener(new CreateMoneyClickListener(this));
	}
	
	@Override
	protected final void initData() {
		super.initData();
		
		// habitEntity comes from handleIntent and must be present here, and again in submit for
		// its id.
		titlebar.setTitle(habitEntity.name);
		
		// Runs the pt mode listener, so the form opens in that mode with whatever views that
		// listener changes. This only works after initListeners has set the listener.
		imgpt.performClick();
		
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.cloud.habit.ACTION_FRIEND_ADD");
		// Registered on the application context, so onDestroy must unregister the same receiver
		// object from that context.
		Application.getInstance().registerReceiver(friendAddReceiver, filter);
	}
	
	@Override
	protected final void handleIntent(Intent intent) {
		super.handleIntent(intent);
		
		habitEntity = (HabitType) intent.getSerializableExtra("type");
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// Result 1002 carries a Friend: its nick is shown and its id goes into the tag that submit
		// reads as monitorId.
		case 1002:
			if (resultCode == RESULT_OK) {
				// Exceptions while applying a result are caught and dropped, so a bad result does
				// not crash the form.
				try {
					Friend friend = (Friend) data.getSerializableExtra("entity");
					tvmonitor.setText(friend.nick);
					tvmonitor.setTag(friend.id);
				}
				catch (Exception ex) {
				}
			}
			break;
		case 1003:
			if (resultCode == RESULT_OK) {
				try {
					// For example, a period of 6 sets tag 6 and text "6个月"; a missing extra gives
					// 0, which submit rejects.
					int period = data.getIntExtra("period", 0);
					tvperiod.setTag(period);
					tvperiod.setText(String.valueOf(period) + "个月");
				}
				catch (Exception ex) {
				}
			}
			break;
		case 1004:
			if (resultCode == RESULT_OK) {
				try {
					int period = data.getIntExtra("period", 0);
					tvweekday.setTag(period);
					tvweekday.setText(String.valueOf(period) + "天");
					// Making the row visible shows the chosen day count under the weekday option.
					llweekday.setVisibility(View.VISIBLE);
				}
				catch (Exception ex) {
				}
			}
			break;
		case 1006:
			if (resultCode == RESULT_OK) {
				try {
					int money = data.getIntExtra("money", 0);
					tvmoney.setTag(money);
					DecimalFormat df = new DecimalFormat("0.00");
					// The tag keeps cents and the text shows yuan with two decimals: 1500 becomes
					// "15.00".
					tvmoney.setText(df.format(money / 100F));
				}
				catch (Exception ex) {
				}
			}
			break;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is always consumed and asks for confirmation instead of closing the form directly.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			showDiscardDialog();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		Application.getInstance().unregisterReceiver(friendAddReceiver);
	}
}
