package unnamed;

import android.content.Context;

/**
 * A score rule row in the score centre's list.
 */
public final class ScoreChannelItemView extends RuleItemView implements PositionedItem<UserInfo.ScoreRule> {

	public ScoreChannelItemView(Context context) {
		super(context);
	}

	@Override
	public void bind(UserInfo.ScoreRule data) {
		setRule(data);
	}

	@Override
	public void setPosition(int pos) {
	}
}
