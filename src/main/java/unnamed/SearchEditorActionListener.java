/*
 * Handles the keyboard action on the search field: the search action runs SearchActivity.search
 * with the typed keyword, or shows a toast and refocuses the field when the keyword is empty.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.cloud.habit.app.activity.discovery.SearchActivity;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
	final SearchActivity activity;
	
	public SearchEditorActionListener(SearchActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		boolean next = true;
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			String keyword = activity.tvkeyword.getText().toString();
			if (StringUtils.isEmpty(keyword)) {
				SearchActivity.toastMessage("请输入搜索关键字");
				activity.tvkeyword.requestFocus();
			} else {
				SearchActivity.search(activity, keyword);
			}
			// The search action returns false, so it is reported as not consumed; every other
			// action returns true.
			next = false;
		}
		return next;
	}
}
