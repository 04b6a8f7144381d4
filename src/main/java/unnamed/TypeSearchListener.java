/*
 * Connects a SearchBar to the TypeActivity's search list. Clearing the search hides the list. A
 * search hides the keyboard and shows the list. It then empties the data, stores the keyword as
 * the loader's name, and refreshes.
 */
package unnamed;

import android.view.View;

import com.cloud.habit.app.activity.habit.TypeActivity;
import com.cloud.habit.app.view.type.SearchBar;
import com.cloud.habit.app.view.type.SearchListView;

public final class TypeSearchListener implements SearchBar.SearchListener {

    final TypeActivity activity;

    public TypeSearchListener(TypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClear() {
        TypeActivity.getSearchView(this.activity).setVisibility(View.GONE);
    }

    @Override
    public final void onSearch(String keyword) {
        KeyboardUtils.hideKeyboard(this.activity);
        TypeActivity.getSearchView(this.activity).setVisibility(View.VISIBLE);
        SearchListView view = TypeActivity.getSearchView(this.activity);
        // Old results are dropped before the refresh runs with the new keyword.
        view.setData(null);
        view.loader.name = keyword;

        view.refresh();
    }
}
