/*
 * Turns a finished request into grid view load states: onLoadFinished always comes first and the
 * list result is stored, then an empty list gives onLoadStart, a non-empty one gives
 * onLoadSuccess, and failure or a missing array gives onLoadEnd.
 */
package unnamed;

import com.cloud.habit.widget.adapterview.withmodel.MGridView;

public final class GridLoadHandler extends ResponseHandler {
	final MGridView gridView;

	public GridLoadHandler(MGridView mGridView) {
		this.gridView = mGridView;
	}

	@Override
	public final void onSuccess(Request request) {
		gridView.onLoadFinished(request, getPageType());
		gridView.data = (ListResult) request.result;
		// Cache pages count as successful without asking the parser.
		boolean success = getPageType() == PageType.CachePage ? true : request
				.getParser().isSuccess();
		if (success && (gridView.data != null)
				&& (gridView.data.getArray() != null)) {
			if (gridView.data.getArray().size() <= 0) {
				gridView.onLoadStart(request, getPageType());
			} else {
				gridView.onLoadSuccess(request, getPageType());
			}
		} else {
			gridView.onLoadEnd(request, getPageType());
		}
	}

	@Override
	public final void onFailure(Request request) {
		gridView.onLoadFinished(request, getPageType());
		gridView.onLoadEnd(request, getPageType());
	}
}
