/*
 * Paged list of MoneyRecord rows for one endpoint url, which is kept in a field and passed to the
 * loader. Rows are WalletLogItemView instances, and the empty and error states use the grey views.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.cloud.habit.widget.loading.BlankViewGrey;
import com.cloud.habit.widget.loading.ErrorViewGrey;
import com.cloud.habit.widget.loading.LoadingListView;

/**
 * Coin or score log list of one url, with grey blank and error views.
 */
public class WalletLogListView extends LoadingListView<MoneyRecord> {
	private final String url;

	public WalletLogListView(Context context, String url) {
		super(context);
		this.url = url;
	}

	public WalletLogListView(Context context, AttributeSet attrs, String url) {
		super(context, attrs);
		this.url = url;
	}

	@Override
	public final PositionedItem<MoneyRecord> createFooter() {
		return new WalletLogItemView(mContext);
	}

	@Override
	public final View createBlankView() {
		return new BlankViewGrey(mContext);
	}

	@Override
	public final PagedLoader<MoneyRecord> createLoader() {
		// The context serves as the request host only if it implements RequestHost; otherwise the
		// request is built with a null host.
		return new WalletLogRequest(mContext instanceof RequestHost ? (RequestHost) mContext : null, url);
	}

	@Override
	public final View createErrorView() {
		return new ErrorViewGrey(mContext);
	}
}
