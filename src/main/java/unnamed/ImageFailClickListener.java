/*
 * A tap on the fail icon passes the row's message to the retry listener, or does nothing while
 * none is set.
 */
package unnamed;

import android.view.View;

final class ImageFailClickListener implements View.OnClickListener {
	final BaseChatItemView host;

	ImageFailClickListener(BaseChatItemView host) {
		this.host = host;
	}

	@Override
	public final void onClick(View paramView) {
		if (host.listener != null) {
			host.listener.onRetry(host.data);
		}
	}
}
