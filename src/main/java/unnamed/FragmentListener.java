/*
 * Implemented by a host activity that BaseFragment notifies on attach and on detach.
 */
package unnamed;

public interface FragmentListener {
	public void onFragmentAttached(FragmentCallbacks fragment);
	public void onFragmentDetached(FragmentCallbacks fragment);
}
