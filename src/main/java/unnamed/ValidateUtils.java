package unnamed;

import android.text.TextUtils;
import android.util.Patterns;

import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * Input checks, the password hash sent to the server, and the A-Z index letters.
 */
public final class ValidateUtils {

	public static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
			"N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

	public static boolean isEmpty(CharSequence text) {
		return TextUtils.isEmpty(text);
	}

	/**
	 * MD5 of the password as 32 lower-case hex digits.
	 */
	public static String encryptPassword(String password) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(password.getBytes("UTF-8"));
			return String.format("%032x", new BigInteger(1, digest));
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static boolean isValidUrl(String url) {
		return Patterns.WEB_URL.matcher(url).matches();
	}
}
