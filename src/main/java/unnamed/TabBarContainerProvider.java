/*
 * Supplies a SwitchTabBar with the pager it drives, taken from the type content layout's
 * uvtypecontainer field each time it is asked.
 */
package unnamed;

import com.cloud.habit.app.view.type.ContentView;
import com.cloud.habit.widget.switchtab.SwitchTabBar;

public final class TabBarContainerProvider implements SwitchTabBar.PagerProvider {
  final ContentView.TypeContentLayout holder;

  public TabBarContainerProvider(ContentView.TypeContentLayout holder) {
    this.holder = holder;
  }

  @Override
  public final PagerController getPager() {
    return this.holder.uvtypecontainer;
  }
}
