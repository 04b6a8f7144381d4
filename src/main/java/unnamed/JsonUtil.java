package unnamed;

import org.json.JSONObject;

/**
 * Null-safe JSON reading.
 */
public final class JsonUtil {

	/**
	 * Returns null when the text is no JSON object.
	 */
	public static JSONObject toJsonObject(String json) {
		try {
			return new JSONObject(json);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Returns null when the object or the key is missing.
	 */
	public static String getString(String key, JSONObject json) {
		return json != null && json.has(key) ? json.optString(key) : null;
	}
}
