package unnamed;

import android.net.Uri;

/**
 * Query string for the challenge H5 pages: the signed-in user and, when given, the challenge.
 */
public final class UrlParams {

	public static String build(String challengeId) {
		Account account = Account.get();
		StringBuilder params = new StringBuilder("?userid=").append(Uri.encode(account.id))
				.append("&token=").append(Uri.encode(account.token));
		if (challengeId != null) params.append("&id=").append(Uri.encode(challengeId));
		return params.toString();
	}
}
