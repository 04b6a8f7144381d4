package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Network helpers for HttpTask: opening the connection and checking the network.
 */
final class NetworkUtils {

	/**
	 * Text replies may come gzipped (HttpTask unpacks them); bytes are asked for as they are.
	 */
	static HttpURLConnection createConnection(String url, boolean bytesMode) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		if (!bytesMode) {
			connection.setRequestProperty("Accept-Encoding", "gzip");
		}
		return connection;
	}

	private static NetworkInfo activeNetwork(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		return manager.getActiveNetworkInfo();
	}

	static boolean isNetworkAvailable(Context context) {
		NetworkInfo info = activeNetwork(context);
		return info != null && info.isConnected();
	}

	/**
	 * A mobile 2G/3G connection counts as slow.
	 */
	static boolean isSlowNetwork(Context context) {
		NetworkInfo info = activeNetwork(context);
		if (info == null || info.getType() != ConnectivityManager.TYPE_MOBILE) {
			return false;
		}
		switch (info.getSubtype()) {
			case TelephonyManager.NETWORK_TYPE_LTE:
			case TelephonyManager.NETWORK_TYPE_NR:
				return false;
			default:
				return true;
		}
	}
}
