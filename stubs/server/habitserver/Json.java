package habitserver;

import java.util.Arrays;

/**
 * Tiny JSON object writer for the replacement server: put(key, value) with a String, number,
 * boolean, Json, or a list/array of those.
 */
public final class Json {
	private final StringBuilder out = new StringBuilder();

	public Json put(String key, Object value) {
		out.append(out.length() == 0 ? '{' : ',');
		quote(key);
		out.append(':');
		write(value);
		return this;
	}

	private void write(Object value) {
		if (value == null) {
			out.append("null");
		} else if (value instanceof Number || value instanceof Boolean || value instanceof Json) {
			out.append(value);
		} else if (value instanceof Object[]) {
			write(Arrays.asList((Object[]) value));
		} else if (value instanceof Iterable) {
			out.append('[');
			String sep = "";
			for (Object item : (Iterable<?>) value) {
				out.append(sep);
				write(item);
				sep = ",";
			}
			out.append(']');
		} else {
			quote(value.toString());
		}
	}

	private void quote(String s) {
		out.append('"');
		for (char c : s.toCharArray()) {
			if (c == '"' || c == '\\') {
				out.append('\\').append(c);
			} else if (c < 0x20) {
				out.append(String.format("\\u%04x", (int) c));
			} else {
				out.append(c);
			}
		}
		out.append('"');
	}

	@Override
	public String toString() {
		return out.length() == 0 ? "{}" : out + "}";
	}
}
