/*
 * Animates a TextView counting up from zero to a number given as text, in two-decimal or integer
 * mode. setNumber decides whether to roll. A one-thread executor computes the per-tick step and
 * posts it to the handler. The handler then re-posts itself, showing the current value and adding
 * the step each tick until the target is reached, when it shows the exact target. The current and
 * target fields are shared between the roll methods and the handler.
 */
package com.cloud.habit.widget.textview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.cloud.habit.R;

import java.text.DecimalFormat;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** 数字滚动控件 
 * 
  **/
@SuppressLint("HandlerLeak")
public class NumberRollingView extends TextView {

	/**
	 * The roll methods reset the current value to 0 and set the target; the handler advances the
	 * current value.
	 */
	public int currentInt;
	public double currentDecimal = 0;
	public double targetDecimal;
	public int targetInt;
	/** One worker at most, which ends a second after its last roll instead of living on. */
	public ExecutorService executor = new ThreadPoolExecutor(0, 1, 1, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
	public DecimalFormat decimalFormat = new DecimalFormat("0.00");//格式化小数
	/**是否使用千分位*/
	public boolean useSeparator;
	/** 步数（越大，滚动的时间就越长） */
	public int steps;
	/** 滚动模式：0 为小数，其它为整数 */
	public int rollMode;
	/** 为 true 时，只在文字改变时才滚动 */
	public boolean animateOnChange;
	public String lastText;
	/**
	 * Bound to the looper of the thread that creates the view, so setText in handleMessage runs
	 * there. Each message carries the step in obj; what 0 is decimal mode and 1 is integer mode.
	 */
	public Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				String rollText = decimalFormat.format(currentDecimal);
				// 是否添加千分位
				if (useSeparator)
					rollText = formatWithCommas(rollText, true);
				setText(rollText);
				currentDecimal+=Double.parseDouble(msg.obj.toString());
				// Target 1.5 with 30 steps gives a step of 0.05. So 0.00, 0.05 and so on are
				// shown, and 1.50 is set exactly once the current value reaches the target.
				if (currentDecimal < targetDecimal) {
					Message message = handler.obtainMessage();
					message.what = 0;
					message.obj = msg.obj;
					handler.sendMessage(message);
				}else {
					String actual =useSeparator? formatWithCommas(decimalFormat.format(targetDecimal), true):decimalFormat.format(targetDecimal);
					setText(actual);
				}
				break;

			case 1:
				String intRollText = currentInt + "";
				// 是否添加千分位
				if (useSeparator)
					intRollText = formatWithCommas(intRollText, false);
				setText(intRollText);
				currentInt+=(int)msg.obj;
				// Target 300 with 30 steps gives step 10: 0, 10 up to 290 are shown, then 300
				// exactly.
				if (currentInt < targetInt) {
					Message message=handler.obtainMessage();
					message.what = 1;
					message.obj = msg.obj;
					handler.sendMessage(message);
				} else {
					String actual=useSeparator?formatWithCommas(targetInt + "", false):targetInt+"";
					setText(actual);
				}
				break;
			}
		}
	};
	public void setNumber(String s) {
		if (animateOnChange) {
			// With animateOnChange, the first number always rolls and the same text again does
			// nothing. New text is remembered and rolled.
			if (TextUtils.isEmpty(lastText)) {
				lastText = s;
				if (rollMode == 0)
					rollDecimal(s);
				else
					rollInteger(s);
				return;
			} else if (lastText.equals(s))
				return;
			else
				lastText = s;
		}
		if (rollMode == 0)
			rollDecimal(s);
		else
			rollInteger(s);
	}


	public NumberRollingView(Context context) {
		this(context, null);
	}

	public NumberRollingView(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.textViewStyle);
	}

	public NumberRollingView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NumberRollingView);

		// Attributes are read by styleable position. The defaults are 30 steps, decimal mode,
		// separators on and rolling only on change.
		this.steps = a.getInt(0, 30);
		this.rollMode = a.getInt(2, 0);
		this.useSeparator = a.getBoolean(3, true);
		this.animateOnChange = a.getBoolean(1, true);
		a.recycle();
	}


	/**
	 * 格式化成千分位数字
	 * 
	 * @param isDecimal 是否为小数
	 */
	public static String formatWithCommas(String data, boolean isDecimal) {
		// Groups digits by reversing the string, cutting it into runs of three joined by commas,
		// and reversing back, so "1234567" becomes "1,234,567". The decimal "1234.56" reverses to
		// "65.4321", groups as "65.,432,1" and reverses to "1,234,.56". The isDecimal branch then
		// drops the comma before the point, giving "1,234.56".
		String newResult = new StringBuilder(data).reverse().toString();
		if (newResult.equals("0")) {
			return newResult;
		}
		String result = "";
		for (int i = 0; i < newResult.length(); i++) {
			// The last run may be shorter than three, or empty when the length is a multiple of
			// three; the trailing comma that leaves is removed below.
			if ((i * 3 + 3) > newResult.length()) {
				result += newResult.substring(i * 3, newResult.length());
				break;
			}
			result += newResult.substring(i * 3, (i * 3 + 3)) + ",";
		}
		if (result.endsWith(","))
			result = result.substring(0, result.length() - 1);
		String str = new StringBuilder(result).reverse().toString();
		// 判断是否为小数，是则去掉小数部分分组产生的最后一个逗号
		if (isDecimal) {
			int index = str.lastIndexOf(",");
			str = str.substring(0, index) + str.substring(index + 1, str.length());
		}
		return str;
	}

	/**
	 * 小数展现
	 */
	public void rollDecimal(String s) {
		// Commas and minus signs are removed before parsing, so "-1,234.5" rolls towards 1234.5.
		String number = s.replace(",", "");
		number = number.replace("-", "");
		try {
			targetDecimal = Double.parseDouble(number);
			// A zero target is shown as given, without rolling.
			if (targetDecimal== 0) {
				setText(s);
				return;
			}
			currentDecimal = 0;
			executor.execute(new Runnable() {

				@Override
				public void run() {
					double thisStep;// 每次步长
					Message message =handler.obtainMessage();
					thisStep = targetDecimal / steps;
					// The 0.01 floor keeps the step above zero for tiny targets, so the handler
					// loop always ends.
					thisStep = thisStep < 0.01 ? 0.01 : thisStep;// 如果步长太小，则取0.01
					message.what=0;
					message.obj = thisStep;
					handler.sendMessage(message);
				}
			});
		} catch (NumberFormatException ex) {
			// Text that does not parse is shown unchanged.
			ex.printStackTrace();
			setText(s);
		}
	}
	// 整数展现
	public void rollInteger(String s) {
		String number = s.replace(",", "");
		number = number.replace("-", "");
		try {
			targetInt = Integer.parseInt(number);
			// Below steps, the integer step would be 0 and the handler would never reach the
			// target, so such values are shown directly.
			if (targetInt < steps) {
				setText(s);
				return;
			}
			currentInt = 0;
			executor.execute(new Runnable() {

				@Override
				public void run() {
					int thisStep;// 每次步长
					Message message = handler.obtainMessage();
					thisStep = targetInt / steps;
					message.what=1;
					message.obj = thisStep;
					handler.sendMessage(message);
				}
			});
		} catch (NumberFormatException ex) {
			ex.printStackTrace();
			setText(s);
		}
	}

	
}
