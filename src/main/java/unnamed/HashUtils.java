package unnamed;

import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * Hex MD5 of a string, used as a file name for cached images.
 */
public final class HashUtils {

	public static String hash(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			// %032x pads leading zeros, so the name is always 32 hex characters.
			return String.format("%032x", new BigInteger(1, digest));
		} catch (Exception e) {
			// The fallback name is shorter than the hex MD5 and may start with a minus sign.
			return String.valueOf(text.hashCode());
		}
	}
}
