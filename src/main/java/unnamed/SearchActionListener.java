/*
 * Reacts to the keyboard's search action in a SearchBar by reading the keyword field and passing
 * non-empty text to the bar's search listener, if one is set.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import com.cloud.habit.app.view.type.SearchBar;

public final class SearchActionListener implements TextView.OnEditorActionListener {
  final SearchBar bar;

  public SearchActionListener(SearchBar bar) {
    this.bar = bar;
  }

  @Override
  public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
    boolean handled = false;
    String keyword;
    if(actionId == EditorInfo.IME_ACTION_SEARCH) {
      // An empty keyword only shows a prompt toast and never reaches onSearch.
      if(StringUtils.isEmpty(keyword = SearchBar.keywordField(this.bar).getText().toString())) {
        ToastUtil.postToast("请输入搜索的名称", Toast.LENGTH_SHORT);
      } else if(SearchBar.listenerOf(this.bar) != null) {
        SearchBar.listenerOf(this.bar).onSearch(keyword);
      }
    } else {
      handled = true;
    }

    return handled;
  }
}
