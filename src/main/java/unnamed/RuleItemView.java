package unnamed;

import android.content.Context;
import android.widget.TextView;

/**
 * One score rule row: the rule name and the score it gives.
 */
public class RuleItemView extends TextView {

	public RuleItemView(Context context) {
		super(context);
		int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
		setPadding(pad, pad, pad, pad);
	}

	public void setRule(UserInfo.ScoreRule rule) {
		setText(rule.name + "  +" + rule.score);
	}
}
