package unnamed;

/**
 * A file to download: where from, where to, and how far it has got.
 */
public class DownloadRequest {

	public String url;
	public String savePath;
	/**
	 * -1 while the server gives no length, then the bytes read once the download is done.
	 */
	public long totalSize;
	public long downloadedSize;
}
