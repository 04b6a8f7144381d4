package unnamed;

import com.cloud.habit.widget.adapterview.withmodel.MGridView;

/**
 * Forwards a grid load result to the grid view.
 */
public final class GridLoadHandler extends ResponseHandler {
	final MGridView gridView;

	public GridLoadHandler(MGridView mGridView) {
		this.gridView = mGridView;
	}

	@Override
	public final void onSuccess(Request request) {
		gridView.onLoadFinished(request, getStartPage());
		gridView.data = (ListResult) request.result;
		// Cached pages have no parser result, so they count as successful.
		boolean success = getStartPage() == PageType.CachePage ? true : request
				.getParser().isSuccess();
		if (success && (gridView.data != null)
				&& (gridView.data.getArray() != null)) {
			// An empty array goes to onLoadStart rather than onLoadSuccess; null data or a parse
			// failure ends the load.
			if (gridView.data.getArray().size() <= 0) {
				gridView.onLoadStart(request, getStartPage());
			} else {
				gridView.onLoadSuccess(request, getStartPage());
			}
		} else {
			gridView.onLoadEnd(request, getStartPage());
		}
	}

	@Override
	public final void onFailure(Request request) {
		gridView.onLoadFinished(request, getStartPage());
		gridView.onLoadEnd(request, getStartPage());
	}
}
