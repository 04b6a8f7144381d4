/*
 * Feeds a SwitchTabView: it creates three ListView pages, gives the tab bar, and when a page is
 * bound points its loader at the type id at that position and refreshes it.
 */
package unnamed;

import android.view.View;

import com.cloud.habit.app.view.type.ContentView;
import com.cloud.habit.app.view.type.ListView;
import com.cloud.habit.widget.switchtab.SwitchTabView;

import java.util.ArrayList;

public final class TabViewPagerAdapter implements SwitchTabView.TabAction {
  final ContentView.TypeContentLayout holder;

  public TabViewPagerAdapter(ContentView.TypeContentLayout holder) {
    this.holder = holder;
  }

  @Override
  public final View[] getTabContents() {
    // Each call replaces the layout's three list fields with new ListViews.
    this.holder.firstList = new ListView(this.holder.getContext());
    this.holder.secondList = new ListView(this.holder.getContext());
    this.holder.thirdList = new ListView(this.holder.getContext());
    return new View[]{this.holder.firstList, this.holder.secondList, this.holder.thirdList};
  }

  @Override
  public final TabController getTabBar() {
    return this.holder.uvtypebar;
  }

  @Override
  public final void bindTabView(int position, View view) {
    ListView listView;
    // position indexes holder.data, so it must be within that list's size.
    String typeId = this.holder.data.get(position).id;
    (listView = (ListView)view).getLoader();
    listView.loader.typeId = typeId;
    listView.refresh();
  }
}
