/*
 * Per-fragment holder of weak references to tracked views and registered cancellables, whose lists
 * BaseFragment reads and writes directly.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

final class LifecycleTracker {
	
	private FragmentCallbacks fragment;
	
	ArrayList<WeakReference<ListenableView>> views = new ArrayList<WeakReference<ListenableView>>();
	ArrayList<WeakReference<Cancellable>> cancelables = new ArrayList<WeakReference<Cancellable>>();
	
	LifecycleTracker(FragmentCallbacks f) {
		fragment = f;
	}
	
	@Override
	protected final void finalize() {
		try {
			super.finalize();
		} catch (Throwable e) {
			e.printStackTrace();
		}
		
		fragment = null;
		views.clear();
		views = null;
		cancelables.clear();
		cancelables = null;
	}
	
}
