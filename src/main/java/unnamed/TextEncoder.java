package unnamed;

import java.nio.charset.StandardCharsets;

/**
 * Encoding of what the Hyphenate chat sends: Base64, as the server chat's content. A text message
 * so encoded carries the attribute "msgencrpyt".
 */
public final class TextEncoder {

	public static String encryptText(String text) {
		return CodecUtils.encode(text.getBytes(StandardCharsets.UTF_8));
	}

	public static String decryptText(String text) {
		return new String(CodecUtils.decode(text), StandardCharsets.UTF_8);
	}

	public static byte[] encryptBytes(byte[] data) {
		return CodecUtils.encode(data).getBytes(StandardCharsets.UTF_8);
	}
}
