/*
 * Static byte-level helpers: swapping the byte order of int and short values, checking an offset
 * and count against a size, comparing two array ranges, and rethrowing any Throwable without
 * declaring it. The class keeps no state besides the UTF_8 constant.
 */
package unnamed;

import java.nio.charset.Charset;

final class ByteUtils {
	public static final Charset UTF_8 = Charset.forName("UTF-8");
	
	public static int reverseIntBytes(int i) {
		// Each masked byte moves to its mirrored position, so 0x11223344 becomes 0x44332211; >>>
		// keeps the top byte from sign-extending.
		return (i & 0xff000000) >>> 24 | (i & 0x00ff0000) >>> 8 | (i & 0x0000ff00) << 8 | (i & 0x000000ff) << 24;
	}

	public static void checkOffsetAndCount(long size, long offset, long byteCount) {
		// ORing offset and byteCount is negative if either is negative; testing size - offset <
		// byteCount avoids the overflow that offset + byteCount could hit.
		if ((offset | byteCount) < 0 || offset > size || size - offset < byteCount) {
			throw new ArrayIndexOutOfBoundsException(String.format("size=%s offset=%s byteCount=%s", size, offset, byteCount));
		}
	}

	public static short reverseShortBytes(short s) {
		// Masking with 0xffff stops a negative short from sign-extending before the shifts.
		int i = s & 0xffff;
		return (short) ((i & 0x00ff) << 8 | (i & 0xff00) >>> 8);
	}

	public static boolean rangeEquals(byte[] a, int aOffset, byte[] b, int bOffset, int byteCount) {
		for (int i = 0; i < byteCount; i++) {
			// Indexes are not checked here, so both ranges must lie inside their arrays or an
			// ArrayIndexOutOfBoundsException escapes.
			if (a[i + aOffset] != b[i + bOffset]) {
				return false;
			}
		}

		return true;
	}
	
	public static void sneakyThrow(Throwable t) {
		// Fixing T as RuntimeException lets the call compile without a throws clause; the cast is
		// erased, so t itself is thrown.
		ByteUtils.<RuntimeException> sneakyThrow2(t);
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> void sneakyThrow2(Throwable t) throws T {
		throw (T) t;
	}
}
