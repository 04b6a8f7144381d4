/*
 * Closes the Activity hosting the SearchBar when clicked; the bar's context must be an Activity or
 * the cast throws.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.cloud.habit.app.view.type.SearchBar;

public final class SearchBarBackListener implements View.OnClickListener {
  final SearchBar bar;

  public SearchBarBackListener(SearchBar bar) {
    this.bar = bar;
  }

  @Override
  public final void onClick(View view) {
    ((Activity)SearchBar.contextOf(this.bar)).finish();
  }
}
