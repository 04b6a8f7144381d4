/*
 * A list row bound to one MoneyRecord that shows its title, formatted time and signed amount,
 * coloured by the sign.
 */
package unnamed;

import android.content.Context;
import android.widget.TextView;

import com.cloud.habit.R;
import com.cloud.habit.utils.ViewInject;
import com.cloud.habit.widget.layoutview.MRelativeLayout;

/**
 * A coin or score log row; the amount is a whole number of coins or points.
 */
public final class WalletLogItemView extends MRelativeLayout<MoneyRecord> {
	@ViewInject
	private TextView tvmoney;
	@ViewInject
	private TextView tvtime;
	@ViewInject
	private TextView tvtitle;

	public WalletLogItemView(Context context) {
		super(context);
	}

	@Override
	public final void refresh() {
		tvtitle.setText(data.title);
		tvtime.setText(StringUtils.formatTime(data.time));
		// Only non-negative amounts get an explicit plus, since negatives already print their
		// minus: 5 shows "+5", 0 shows "+0" and -5 shows "-5".
		tvmoney.setText((data.money >= 0 ? "+" : "") + data.money);
		// Zero takes the same colour as a gain.
		tvmoney.setTextColor(getResources().getColor(data.money >= 0 ? R.color.trade_fg : R.color.trade_deposit_fg));
	}

	@Override
	public final int getLayoutId() {
		return R.layout.view_trade_listitem;
	}
}
