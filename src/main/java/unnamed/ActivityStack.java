/*
 * Tracks live activities in the order they were pushed, as weak references, so the list does not
 * keep them alive. It is a singleton created lazily under a static lock, and its mutating methods
 * lock on that instance. pushActivity appends an activity unless it is already present.
 * removeActivity can finish an activity, then removes its entry. finishActivitiesAbove finishes
 * entries from the oldest up to a given activity. Both can end the process once the list is empty.
 */
package unnamed;

import android.app.Activity;
import android.os.Process;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Activity Manager
 */
public final class ActivityStack {

	/**
	 * Guards only getInstance; the instance methods synchronize on the singleton itself.
	 */
	private static final byte[] mLock = new byte[]{};
	private static ActivityStack instance = null;

	/**
	 * Index 0 is the oldest entry and the end is the newest; a collected activity leaves an entry
	 * whose get() returns null.
	 */
	private ArrayList<WeakReference<Activity>> activities;

	// constructor
	private ActivityStack()
	{
		this.activities = new ArrayList<WeakReference<Activity>>();
	} // constructor

	public static final ActivityStack getInstance()
	{
		synchronized (ActivityStack.mLock) {
			if (ActivityStack.instance == null) {
				ActivityStack.instance = new ActivityStack();
			}
			return ActivityStack.instance;
		}
	} // getInstance

	/**
	 * finish() is called before the entry is removed, and only when isfinish is true.
	 */
	public final synchronized void removeActivity(Activity activity,
			boolean kill, boolean isfinish) {
		if (null != activity) {
			if(isfinish) {
				activity.finish();
			}
			// Scans from the newest entry and stops at the first match, so at most one entry is
			// removed.
			for (int i = (this.activities.size() - 1); i >= 0; i--) {
				WeakReference<Activity> item = this.activities.get(i);
				if (null != item) {
					Activity itemActivity = item.get();
					if ((null != itemActivity)
							&& itemActivity.equals(activity)) {
						this.activities.remove(i);
						break;
					}
				}
			}
		}

		if (kill) {
			// Cleared entries still count toward size, so the process is killed only when no
			// entries at all remain.
			if (this.activities.size() <= 0) {
				Process.killProcess(Process.myPid());
			}

			System.gc();
		}
	} // removeActivity

	public final synchronized void pushActivity(Activity activity) {
		if ((null == this.activities) || (null == activity)) {
			return;
		}

		// Check if activity exists
		boolean exists = false;
		// A live activity already in the list is not added a second time.
		for (int i = (this.activities.size() - 1); i >= 0; i--) {
			WeakReference<Activity> item = this.activities.get(i);
			if (null != item) {
				Activity itemActivity = item.get();
				if ((null != itemActivity) && itemActivity.equals(activity)) {
					exists = true;
					break;
				}
			}
		}

		if (!exists) {
			this.activities.add(new WeakReference<Activity>(activity));
		}
	} // pushActivity

	/**
	 * Not synchronized; returns null when the list is empty or the newest activity has been
	 * collected.
	 */
	public final Activity getTopActivity() {
		Activity activity = null;

		if (this.activities.size() > 0) {
			// Returns the top activity
			WeakReference<Activity> activityRef = this.activities.get(this.activities.size() - 1);
			if (null != activityRef) {
				activity = activityRef.get();
			}
		}

		return activity;
	} // getTopActivity
	
	/**
	 * Example: with [A, B, C] and stopActivity B, A is finished and removed, then B is found at
	 * index 0 and the loop stops, leaving [B, C]. A null stopActivity finishes every entry and
	 * then kills the process.
	 */
	public final void finishActivitiesAbove(Activity stopActivity) {

		while (true) {
			Activity activity = null;
			if ((this.activities.size() > 0)) {
				// Returns the bottom activity
				WeakReference<Activity> activityRef = this.activities.get(0);
				if (null != activityRef) {
					activity = activityRef.get();
				}
			}
			
			// Also stops when the oldest entry's activity has been collected, leaving that entry
			// and all later ones in place.
			if(null == activity)
			{
				break;
			}

            if(null == stopActivity || !stopActivity.equals(activity))
            {
                this.removeActivity(activity, false, true);
            }
            else
            {
                break;
            }
		}
		if(this.activities.size() <= 0)
		{
			Process.killProcess(Process.myPid());
		}
	
		System.gc();
	}
} // end ActivityStack
