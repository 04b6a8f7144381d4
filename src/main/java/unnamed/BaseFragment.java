/*
 * Base for support-library fragments: inflates the layout a subclass names, then runs setup hooks
 * in a fixed order once the activity exists. After the view is created it walks the view tree and
 * keeps weak references to each ListenableView; callers also register Cancellable work, and
 * onDestroy cancels whatever is still reachable. Both lists sit in a LifecycleTracker that
 * onDetach drops. A host activity that is a FragmentListener hears of attach and detach, and pause
 * and resume switch the shared DataManager's active flag.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cloud.habit.app.fragment.BaseFragmentActivity;

import java.lang.ref.WeakReference;

public abstract class BaseFragment extends Fragment implements FragmentCallbacks, RequestHost {
	
	/**
	 * Set to null in onDetach; every method below that uses it then skips its work.
	 */
	private LifecycleTracker tracker = new LifecycleTracker(this); 
	
	public static boolean isDebugMode() {
		return false;
	}
	
	public static boolean isCacheEnabled() {
		return false;
	}
	
	/**
	 * Depth-first: a view that is both a ListenableView and a ViewGroup is recorded and its
	 * children searched too. Only weak references are kept, so tracking never keeps a view alive.
	 */
	private void trackViews(View view) {
		if (view != null) {
			if (view instanceof ListenableView) {
				ListenableView lView = (ListenableView) view;
				if (tracker != null)
					tracker.views.add(new WeakReference<ListenableView>(lView));
			}
			
			if (view instanceof ViewGroup) {
				ViewGroup group = (ViewGroup) view;
				int childs = group.getChildCount();
				
				for (int i = 0; i < childs; i++)
					trackViews(group.getChildAt(i));
			}
		}
	}
	
	/**
	 * Empty hook, run from onActivityCreated after initViews and before loadData.
	 */
	protected void initListeners() {
		
	}
	
	protected void loadData() {
		
	}
	
	/**
	 * Subclasses must return a non-zero layout resource; the default 0 makes onCreateView throw.
	 */
	protected int getLayoutId() {
		return 0;
	}
	
	/**
	 * Runs before views are injected, so argument values are ready by the time initViews runs.
	 */
	protected void readArguments() {
		
	}
	
	protected void initViews(View view) {
		
	}
	
	/**
	 * Pops this screen off the back stack, or closes the activity when nothing is left to pop.
	 */
	public final void goBack() {
		if (!getFragmentManager().popBackStackImmediate()) getActivity().finish();
	}
	
	@Override
	public final void addCancellable(Cancellable cancelable) {
		// Held weakly: an item that becomes otherwise unreachable is never cancelled. Duplicates
		// are kept, and after onDetach the call is ignored.
		if (tracker != null)
			tracker.cancelables.add(new WeakReference<Cancellable>(cancelable));
	}
	
	/**
	 * Parses the argument's string form, so a stored Long, Integer or numeric String all work; a
	 * missing bundle, missing key or unparsable text yields 0, e.g. "12" gives 12 while "1.5" logs
	 * a stack trace and gives 0.
	 */
	public final long getLongArgument(String name) {
		long value = 0;
		Bundle args = getArguments();
		
		if (args != null) {
			Object obj = args.get(name);
			
			if (obj != null) {
				try {
					value = Long.parseLong(obj.toString());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		
		return value;
	}
	
	/**
	 * Same parsing, falling back to defValue; a stored Long of 3000000000 overflows
	 * Integer.parseInt and so returns defValue.
	 */
	public final int getIntArgument(String name, int defValue) {
		int value = defValue;
		Bundle args = getArguments();
		
		if (args != null) {
			Object obj = args.get(name);
			
			if (obj != null) {
				try {
					value = Integer.parseInt(obj.toString());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		
		return value;
	}
	
	@Override
	@SuppressWarnings("rawtypes")
	public final void removeCancellable(Cancellable cancelable) {
		// Removes only the first entry whose referent matches by equals, not identity; entries
		// whose referent was collected stay in the list.
		if (tracker != null) {
			for (int i = 0; i < tracker.cancelables.size(); i++) {
				WeakReference cancelRef = tracker.cancelables.get(i);
				
				if (cancelRef != null && cancelRef.get() != null && cancelRef.get().equals(cancelable)) {
					tracker.cancelables.remove(i);
					break;
				}
			}
		}
	}
	
	/**
	 * A BaseFragmentActivity host gets an ActivityTask; any other host, or none when getActivity
	 * is null, leads to a FragmentTask bound to this fragment.
	 */
	public final void startBackgroundTask() {
		Activity activity = getActivity();
		
		if (activity != null && activity instanceof BaseFragmentActivity) {
			BaseFragmentActivity baseActivity = (BaseFragmentActivity) activity;
			ActivityTask activityTask = new ActivityTask(baseActivity);
			activityTask.start();
		} else {
			FragmentTask fragmentTask = new FragmentTask(this);
			fragmentTask.start();
		}
	}
	
	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Order: arguments are read, views are injected and handed to initViews, and only then
		// are listeners set and data loaded.
		readArguments();
		ViewInjector.inject(this);
		initViews(getView());
		
		initListeners();
		loadData();
	}
	
	@Override
	public final void onAttach(Activity activity) {
		super.onAttach(activity);
		
		if (activity != null && activity instanceof FragmentListener) {
			FragmentListener listener = (FragmentListener) activity;
			listener.onFragmentAttached(this);
		}
	}
	
	@SuppressWarnings("rawtypes")
	@Override
	public final void onDestroy() {
		// Cancels each still-reachable Cancellable before the base teardown; entries stay in the
		// list until onDetach drops the tracker.
		if (tracker != null) {
			
			for (int i = 0; i < tracker.views.size(); i++) {
				WeakReference ref = tracker.views.get(i);
				
				if (ref != null && ref.get() != null
						&& (ref.get() instanceof Refreshable)) {
					ref.get();
				}
			}
			
			for (int i = 0; i < tracker.cancelables.size(); i++) {
				WeakReference<Cancellable> cancelRef = tracker.cancelables.get(i);
				
				if (cancelRef != null && cancelRef.get() != null)
					cancelRef.get().cancel();
			}
		}
		
		super.onDestroy();
	}
	
	@Override
	public final void onDetach() {
		super.onDetach();
		Activity activity = getActivity();
		
		if (activity != null && activity instanceof FragmentListener) {
			FragmentListener listener = (FragmentListener) activity;
			listener.onFragmentDetached(this);
		}
		
		// From here on, registration, removal and the lifecycle loops do nothing for this
		// instance.
		tracker = null;
	}
	
	@SuppressWarnings("rawtypes")
	@Override
	public final void onPause() {
		if (tracker != null) {
			for (int i = 0; i < tracker.views.size(); i++) {
				WeakReference ref = tracker.views.get(i);
				
				if (ref != null && ref.get() != null
						&& (ref.get() instanceof Refreshable)) {
					ref.get();
				}
			}
			
			// Paused fragments mark the shared DataManager inactive; onResume sets it back.
			DataManager.getInstance().setActive(false);
			DataManager.getInstance();
			NetworkStats.onPause();
		}
		
		super.onPause();
	}
	
	@SuppressWarnings("rawtypes")
	@Override
	public final void onResume() {
		if (tracker != null) {
			for (int i = 0; i < tracker.views.size(); i++) {
				WeakReference ref = tracker.views.get(i);
				
				if (ref != null && ref.get() != null
						&& (ref.get() instanceof Refreshable)) {
					ref.get();
				}
			}
			// Undoes onPause, which holds back image loading while the screen is away.
			DataManager.getInstance().setActive(true);
		}
		
		super.onResume();
	}
	
	@SuppressWarnings("rawtypes")
	@Override
	public final void onSaveInstanceState(Bundle outState) {
		if (tracker != null) {
			for (int i = 0; i < tracker.views.size(); i++) {
				WeakReference ref = tracker.views.get(i);
				
				if (ref != null && ref.get() != null
						&& (ref.get() instanceof Refreshable)) {
					ref.get();
				}
			}
		}
		
		super.onSaveInstanceState(outState);
	}
	
	@SuppressWarnings("rawtypes")
	@Override
	public final void onStart() {
		if (tracker != null) {
			for (int i = 0; i < tracker.views.size(); i++) {
				WeakReference ref = tracker.views.get(i);
				
				if (ref != null && ref.get() != null
						&& (ref.get() instanceof Refreshable)) {
					ref.get();
				}
			}
		}
		
		super.onStart();
	}
	
	@SuppressWarnings("rawtypes")
	@Override
	public final void onStop() {
		if (tracker != null) {
			for (int i = 0; i < tracker.views.size(); i++) {
				WeakReference ref = tracker.views.get(i);
				
				if (ref != null && ref.get() != null
						&& (ref.get() instanceof Refreshable)) {
					ref.get();
				}
			}
		}
		
		super.onStop();
	}
	
	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		// find all views that are of interest
		trackViews(view);
	}
	
	@SuppressWarnings("rawtypes")
	@Override
	public final void onViewStateRestored(Bundle savedInstanceState) {
		if (tracker != null) {
			for (int i = 0; i < tracker.views.size(); i++) {
				WeakReference ref = tracker.views.get(i);
				
				if (ref != null && ref.get() != null
						&& (ref.get() instanceof Refreshable)) {
					ref.get();
				}
			}
		}
		
		super.onViewStateRestored(savedInstanceState);
	}
	
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
		// Zero means getLayoutId was not overridden, so view creation fails at once instead of
		// inflating nothing.
		int resId = getLayoutId();
		if (resId == 0)
			throw new IllegalStateException("you should override getLayoutId");
		return inflater.inflate(resId, parent, false);
	}
	
}
