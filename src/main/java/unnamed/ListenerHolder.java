/*
 * Keeps a FragmentListener together with weak lists of fragments and cancellables, all as public
 * fields that callers fill and read directly.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class ListenerHolder {

	public FragmentListener listener;
	public ArrayList<WeakReference<FragmentCallbacks>> fragments = new ArrayList<WeakReference<FragmentCallbacks>>();
	public ArrayList<WeakReference<Cancellable>> cancelables = new ArrayList<WeakReference<Cancellable>>();
	
	public ListenerHolder(FragmentListener l) {
		listener = l;
	}
	
	@Override
	protected final void finalize() {
		try {
			super.finalize();
		} catch (Throwable e) {
			e.printStackTrace();
		}
		
		listener = null;
		fragments.clear();
		fragments = null;
		cancelables.clear();
		cancelables = null;
	}
	
}
