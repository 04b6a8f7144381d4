/*
 * List row that shows one MoneyRecord's title, formatted time and signed amount, coloured by
 * whether the amount is negative.
 */
package unnamed;

import android.content.Context;
import android.widget.TextView;

import com.cloud.habit.R;
import com.cloud.habit.utils.ViewInject;
import com.cloud.habit.widget.layoutview.MRelativeLayout;

import java.text.DecimalFormat;

public final class TradeListItemView extends MRelativeLayout<MoneyRecord> {
  @ViewInject
  private TextView tvmoney;
  @ViewInject
  private TextView tvtime;
  @ViewInject
  private TextView tvtitle;

  public TradeListItemView(Context context) {
    super(context);
  }

  @Override
  public final void refresh() {
    this.tvtitle.setText(this.data.title);
    this.tvtime.setText(StringUtils.formatTime(this.data.time));
    // Only non-negative amounts get an explicit plus; negatives keep the minus from formatting, so
    // 1234 shows +12.34 and -250 shows -2.50.
    String sign = this.data.money >= 0?"+":"";
    // money is stored in cents
    this.tvmoney.setText(sign + (new DecimalFormat("0.00")).format(this.data.money / 100.0F));
    // Zero counts as non-negative and uses trade_fg.
    this.tvmoney.setTextColor(this.getResources().getColor(this.data.money >= 0?R.color.trade_fg:R.color.trade_deposit_fg));
  }

  @Override
  public final int getLayoutId() {
    return R.layout.view_trade_listitem;
  }
}
