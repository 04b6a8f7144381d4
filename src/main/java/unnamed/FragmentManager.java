/*
 * Minimal fragment manager contract: transactions, tag lookup and the fragment list, plus a
 * saved-state flag that markStateSaved sets and nothing here clears.
 */
package unnamed;

import com.cloud.habit.fragment.Fragment;

import java.util.List;

public abstract class FragmentManager {
	protected boolean stateSaved;
	protected int backStackIndex;

	public abstract FragmentTransaction beginTransaction();
	public abstract Fragment findFragmentByTag(String tag);
	
	public final void markStateSaved() {
		stateSaved = true;
	}

	public abstract List<Fragment> getFragments();
}
