package unnamed;

/**
 * How a POST/PUT body is sent: form text, multipart parts or raw bytes.
 */
public enum BodyFormat {
	TEXT,
	MULTIPART,
	BYTES
}
