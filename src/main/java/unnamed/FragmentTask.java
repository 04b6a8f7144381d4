package unnamed;

/**
 * Background task bound to a fragment that no BaseFragmentActivity hosts.
 */
final class FragmentTask extends Thread {
	FragmentTask(BaseFragment fragment) {
		// The thread is named after the fragment's class so it can be told apart in thread
		// listings.
		super("FragmentTask " + fragment.getClass().getSimpleName());
	}
}
