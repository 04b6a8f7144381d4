package unnamed;

import android.widget.ImageView;

/**
 * The app's one image loader.
 */
public final class DataManager {
	private static DataManager instance;
	private final ImageLoader loader = new ImageLoader();

	/**
	 * synchronized so only one loader is ever made.
	 */
	public static synchronized DataManager getInstance() {
		if (instance == null) {
			instance = new DataManager();
		}
		return instance;
	}

	public void loadImage(ImageView view, String url, int width, int height, boolean now,
			ImageLoader.LoadCallback callback) {
		loader.loadImage(view, url, width, height, now, callback);
	}

	/** Pauses loading while a list flings. */
	public void setPaused(boolean paused) {
		loader.setPaused(paused);
	}

	/** An inactive screen's loads wait until it is active again. */
	public void setActive(boolean active) {
		// This shares the pause flag with setPaused, so either call can undo the other's pause.
		loader.setPaused(!active);
	}

	public void clearAll() {
		loader.clearCache();
	}
}
