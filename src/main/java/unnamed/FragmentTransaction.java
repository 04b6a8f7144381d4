/*
 * Abstract transaction whose builder calls return the transaction for chaining, ended by commit,
 * which returns an int that concrete classes define.
 */
package unnamed;

import com.cloud.habit.fragment.Fragment;

public abstract class FragmentTransaction {
	public abstract FragmentTransaction disallowAddToBackStack();
	public abstract int commit();
	public abstract FragmentTransaction addToBackStack();
	public abstract FragmentTransaction add(Fragment container);
	public abstract FragmentTransaction add(Fragment container, String tag);
}
