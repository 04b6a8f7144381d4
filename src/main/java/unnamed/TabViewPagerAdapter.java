package unnamed;

import android.view.View;

import com.cloud.habit.app.view.type.ContentView;
import com.cloud.habit.app.view.type.ListView;
import com.cloud.habit.widget.switchtab.SwitchTabView;

import java.util.ArrayList;

/**
 * Supplies three list pages and binds each to the type at the same index in the holder's data.
 */
public final class TabViewPagerAdapter implements SwitchTabView.SwitchTabViewHost {
  final ContentView.TypeContentLayout holder;

  public TabViewPagerAdapter(ContentView.TypeContentLayout holder) {
    this.holder = holder;
  }

  @Override
  public final View[] getViews() {
    // New lists are created and stored on every call, so the holder always references the latest
    // three.
    this.holder.firstList = new ListView(ContentView.TypeContentLayout.contextOf(this.holder));
    this.holder.secondList = new ListView(ContentView.TypeContentLayout.contextOf(this.holder));
    this.holder.thirdList = new ListView(ContentView.TypeContentLayout.contextOf(this.holder));
    return new View[]{this.holder.firstList, this.holder.secondList, this.holder.thirdList};
  }

  @Override
  public final TabController getTypeBar() {
    return this.holder.uvtypebar;
  }

  @Override
  public final void bindView(int position, View view) {
    ListView listView;
    // Assumes the data has at least position+1 entries; a shorter list throws.
    String typeId = ((HabitType)((ArrayList)ContentView.TypeContentLayout.dataOf(this.holder)).get(position)).id;
    (listView = (ListView)view).getLoader();
    listView.loader.typeId = typeId;
    listView.refresh();
  }
}
