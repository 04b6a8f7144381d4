/*
 * Watches the SearchBar's keyword field and tells its listener to clear results whenever the field
 * becomes empty, such as after deleting the last character.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.cloud.habit.app.view.type.SearchBar;

public final class SearchTextWatcher implements TextWatcher {
  final SearchBar bar;

  public SearchTextWatcher(SearchBar bar) {
    this.bar = bar;
  }

  @Override
  public final void afterTextChanged(Editable editable) {
  }

  @Override
  public final void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
  }

  @Override
  public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
    // Reads the field rather than the callback arguments, so each edit that leaves it empty fires
    // onClear.
    if(StringUtils.isEmpty(SearchBar.keywordField(this.bar).getText()) && SearchBar.listenerOf(this.bar) != null) {
      SearchBar.listenerOf(this.bar).onClear();
    }

  }
}
