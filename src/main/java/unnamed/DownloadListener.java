package unnamed;

/**
 * Hears a download on the main thread; every hook does nothing by default.
 */
public class DownloadListener {

	/**
	 * Called for each progress message; the sizes are read from request.
	 */
	public void onProgress(DownloadRequest request) {}

	public void onSuccess(DownloadRequest request) {}

	public void onFailure(DownloadRequest request) {}
}
