package unnamed;

/**
 * Network use of the screens: a paused screen holds back its image loads.
 */
final class NetworkStats {
	static void onPause() {
		DataManager.getInstance().setActive(false);
	}
}
