/*
 * Shows one habit, fetched by the id from the "id" extra, and lets the user sign it for today.
 * Because shouldLoadOnResume returns true, reload runs on each resume, and HabitDetailCallback
 * stores the result through setSignInfo. The static accessors let the separate listener, callback
 * and runnable classes read and change this screen's fields. A sign tap goes through doSign, which
 * plays the animation while the request runs. SignCallback later reports the outcome through
 * setSignState, and showSignFinish redraws everything from the updated habit.
 */
package com.cloud.habit.app.activity.habit;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.cloud.habit.R;
import com.cloud.habit.activity.LoadingActivity;
import com.cloud.habit.utils.ViewInject;
import com.cloud.habit.widget.TitleBar;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;

import unnamed.DateUtils;
import unnamed.Habit;
import unnamed.HabitDetailCallback;
import unnamed.HabitOpRequest;
import unnamed.SignCallback;
import unnamed.SignCloseListener;
import unnamed.SignStateRunnable;
import unnamed.SignStatusClickListener;
import unnamed.SignTodayClickListener;
import unnamed.StringUtils;

/**
 * Habit detail and sign-in; opened with the habit id in the "id" extra.
 */
public class SignActivity extends LoadingActivity {

	// calendar cells: the previous 7-day period, then the current one
	private static final int[] DAY_IDS = {R.id.imgsign00, R.id.imgsign01, R.id.imgsign02, R.id.imgsign03, R.id.imgsign04, R.id.imgsign05, R.id.imgsign06,
			R.id.imgsign10, R.id.imgsign11, R.id.imgsign12, R.id.imgsign13, R.id.imgsign14, R.id.imgsign15, R.id.imgsign16};
	/**
	 * Labels for the current period's seven cells only; entry k names cell DAY_IDS[k + 7].
	 */
	private static final int[] WEEKDAY_IDS = {R.id.tvweekday0, R.id.tvweekday1, R.id.tvweekday2, R.id.tvweekday3, R.id.tvweekday4, R.id.tvweekday5, R.id.tvweekday6};
	// one round of anim_sign
	private static final int SIGN_ANIM_MS = 400;

	@ViewInject
	private TitleBar titlebar;
	@ViewInject
	private ImageView imgsign; // 签到按钮
	@ViewInject
	private TextView tvsigntoday; // 记录今天
	@ViewInject
	private TextView tvsigntype;
	@ViewInject
	private TextView tvsignday;
	@ViewInject
	private TextView tvmonitorname;
	@ViewInject
	private TextView tvamount;
	@ViewInject
	private TextView tvsignweek;

	private String habitId;
	private Habit signInfo; // null until the detail arrives
	private HabitOpRequest habitTask;
	private final Handler handler = new Handler();
	/**
	 * Guard against a second sign request; doSign sets it and only resetSigning clears it.
	 */
	private boolean signing;
	// 0 waiting for the server, 1 signed, 2 failed
	private int signState;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sign);
	}

	@Override
	protected final void handleIntent(Intent intent) {
		super.handleIntent(intent);
		habitId = intent.getStringExtra("id");
	}

	@Override
	protected final void initListeners() {
		super.initListeners();
		titlebar.setLeftClickListener(new SignCloseListener(this));
		imgsign.setOnClickListener(new SignStatusClickListener(this));
		tvsigntoday.setOnClickListener(new SignTodayClickListener(this));
	}

	@Override
	protected final boolean shouldLoadOnResume() {
		return true;
	}

	@Override
	public final void reload() {
		super.reload();
		// One request object is made lazily and reused on every later resume.
		if (habitTask == null) {
			habitTask = new HabitOpRequest(this);
		}
		habitTask.getHabit(habitId, new HabitDetailCallback(this));
	}

	public static Habit getSignInfo(SignActivity activity) {
		return activity.signInfo;
	}

	public static void setSignInfo(SignActivity activity, Habit habit) {
		activity.signInfo = habit;
	}

	public static int getSignState(SignActivity activity) {
		return activity.signState;
	}

	public static Handler getHandler(SignActivity activity) {
		return activity.handler;
	}

	public static ImageView getSignImage(SignActivity activity) {
		return activity.imgsign;
	}

	public static void resetSigning(SignActivity activity) {
		activity.signing = false;
	}

	// 签到: the animation repeats until SignCallback sets the state
	public static void doSign(SignActivity activity) {
		// Taps made while a request is still pending are dropped.
		if (activity.signing) {
			return;
		}
		activity.signing = true;
		activity.signState = 0;
		restartSignAnimation(activity);
		// signInfo and habitTask are read here without a check, so reload must have run and its
		// detail must have arrived.
		activity.habitTask.signHabit(activity.signInfo.id, new SignCallback(activity));
	}

	public static void restartSignAnimation(SignActivity activity) {
		activity.imgsign.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.anim_sign));
		// SignStateRunnable is posted to run once one 400 ms round has played.
		activity.handler.postDelayed(new SignStateRunnable(activity), SIGN_ANIM_MS);
	}

	public static void setSignState(SignActivity activity, boolean signed) {
		if (signed) {
			// count the new sign here as the server did
			Habit habit = activity.signInfo;
			// signdata holds epoch seconds joined by '&'. An empty value gets no leading
			// separator, so "100" becomes "100&" plus the current seconds, while "" becomes just
			// the current seconds.
			habit.signdata = (StringUtils.isEmpty(habit.signdata) ? "" : habit.signdata + "&") + System.currentTimeMillis() / 1000L;
			habit.signday++;
		}
		activity.signState = signed ? 1 : 2;
	}

	public static void showSignFinish(SignActivity activity) {
		refreshView(activity);
		activity.imgsign.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.anim_sign_checked));
	}

	// 打卡记录
	public static void openRecordAdd(SignActivity activity) {
		activity.startActivity(new Intent(activity, RecordAddActivity.class).putExtra("entity", activity.signInfo));
	}

	public static void refreshView(SignActivity activity) {
		Habit habit = activity.signInfo;
		activity.titlebar.setTitle(habit.name);
		activity.imgsign.setImageResource(habit.getSignToday() ? R.drawable.sign_check : R.drawable.sign_uncheck);
		activity.tvsigntoday.setVisibility(View.VISIBLE);
		activity.tvsigntype.setText(habit.getSignType());
		activity.tvsignday.setText("已坚持：" + habit.signday + "天");
		activity.tvmonitorname.setText("监督人：" + (StringUtils.isEmpty(habit.monitorname) ? "无" : habit.monitorname));
		activity.tvamount.setVisibility(habit.rewardtype == 0 ? View.GONE : View.VISIBLE);
		// amount is in hundredths, so 1250 is shown as 12.50; the text is set even while the view
		// is hidden for rewardtype 0.
		activity.tvamount.setText("金额：" + new DecimalFormat("0.00").format(habit.amount / 100f) + "元");

		HashSet<Long> days = new HashSet<>();
		if (!StringUtils.isEmpty(habit.signdata)) {
			for (String time : habit.signdata.split("&")) {
				// Each stored second count is floored to its day start, so several signs on one
				// day become one set entry; a piece that is not a number makes parseLong throw.
				days.add(DateUtils.toDayStart(Long.parseLong(time)));
			}
		}
		// periods are counted from the habit's start day, as Habit.getSignToday does
		long today = DateUtils.toDayStart(System.currentTimeMillis() / 1000L);
		// Steps back by the days already elapsed in the current 7-day period, then 7 more.
		// Example: with start day S and today S + 10 days, 10 % 7 = 3, so first = today - 3 days -
		// 7 days = S, and cells 7 to 13 cover S + 7 to S + 13.
		long first = today - (today - DateUtils.toDayStart(habit.time)) / 86400L % 7L * 86400L - 7 * 86400L;
		int week = 0;
		for (int i = 0; i < DAY_IDS.length; i++) {
			// Cell i is i whole days after first; a cell is checked only if this exact value is in
			// the day set.
			long day = first + i * 86400L;
			((ImageView) activity.findViewById(DAY_IDS[i])).setImageResource(days.contains(day) ? R.drawable.sign_date_check : R.drawable.sign_date_uncheck);
			if (i >= 7) {
				((TextView) activity.findViewById(WEEKDAY_IDS[i - 7])).setText(new SimpleDateFormat("E").format(new Date(day * 1000L)));
				// Only the current period's seven cells count toward the week total.
				if (days.contains(day)) week++;
			}
		}
		activity.tvsignweek.setText("本周已坚持：" + week + "天");
	}
}
