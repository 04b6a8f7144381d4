/*
 * Turns a finished request into list view load states: onLoadFinished always comes first and the
 * list result is stored, then an empty list gives onLoadStart, a non-empty one gives
 * onLoadSuccess, and failure or a missing array gives onLoadEnd.
 */
package unnamed;

import com.cloud.habit.widget.adapterview.withmodel.MListView;

public final class ListLoadHandler extends ResponseHandler {
	final MListView listView;

	public ListLoadHandler(MListView mListView) {
		this.listView = mListView;
	}

	@Override
	public final void onSuccess(Request request) {
		listView.onLoadFinished(request, getPageType());
		listView.data = (ListResult) request.result;
		// Cache pages count as successful without asking the parser.
		boolean success = getPageType() == PageType.CachePage ? true : request
				.getParser().isSuccess();
		if (success && (listView.data != null)
				&& (listView.data.getArray() != null)) {
			if (listView.data.getArray().size() <= 0) {
				listView.onLoadStart(request, getPageType());
			} else {
				listView.onLoadSuccess(request, getPageType());
			}
		} else {
			listView.onLoadEnd(request, getPageType());
		}
	}

	@Override
	public final void onFailure(Request request) {
		listView.onLoadFinished(request, getPageType());
		listView.onLoadEnd(request, getPageType());
	}
}
