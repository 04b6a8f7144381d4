package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

/**
 * Streams request.url into request.savePath on its own thread, posting progress (1020, as
 * HttpTask does), success (1000) and failure (-1) to the listener on the main thread.
 */
public final class DownloadManager {

	private static final String TAG = DownloadManager.class.getSimpleName();
	private static final DownloadManager instance = new DownloadManager();

	public static DownloadManager getInstance() {
		return instance;
	}

	/**
	 * The returned thread does the download once started.
	 */
	public Thread enqueue(final DownloadRequest request, final DownloadListener listener) {
		// Bound to the main looper so listener hooks run on the main thread.
		final Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == 1020) {
					listener.onProgress(request);
				} else if (msg.what == 1000) {
					listener.onSuccess(request);
				} else {
					listener.onFailure(request);
				}
			}
		};
		// Not started here; the caller must call start.
		return new Thread() {
			@Override
			public void run() {
				try {
					download(request, handler);
					// Success is posted only after download returns without throwing, with its
					// streams closed.
					handler.sendEmptyMessage(1000);
				} catch (Exception e) {
					LogUtil.error(TAG, e);
					// Any exception, including a bad response code, is reported as failure.
					handler.sendEmptyMessage(-1);
				}
			}
		};
	}

	private static void download(DownloadRequest request, Handler handler) throws Exception {
		HttpURLConnection connection = NetworkUtils.createConnection(request.url, true);
		try {
			// 25 s to connect and 30 s of silence between reads.
			connection.setConnectTimeout(25 * 1000);
			connection.setReadTimeout(30 * 1000);
			// Any code other than 200 fails the download.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new Exception("response code:" + connection.getResponseCode());
			}
			// -1 when the server does not say; the total is then known only at the end
			request.totalSize = connection.getContentLength();
			request.downloadedSize = 0;
			File file = new File(request.savePath);
			file.getParentFile().mkdirs();
			InputStream in = connection.getInputStream();
			OutputStream out = new FileOutputStream(file);
			try {
				byte[] data = new byte[8 * 1024];
				int j = 0;
				for (int got = in.read(data); got != -1; got = in.read(data)) {
					out.write(data, 0, got);
					request.downloadedSize += got;
					// every second chunk, as HttpTask does
					if ((++j) % 2 == 0 && request.totalSize > 0) {
						handler.sendEmptyMessage(1020);
					}
				}
			} finally {
				out.close();
				in.close();
			}
			// Afterwards the total is the bytes actually read, so the last progress shows it
			// complete even when the length was unknown.
			request.totalSize = request.downloadedSize;
			if (request.totalSize > 0) {
				handler.sendEmptyMessage(1020);
			}
		} finally {
			connection.disconnect();
		}
	}
}
