package unnamed;

/**
 * How the response is read: as text for the parser, or as raw bytes.
 */
public enum BodyType {
	TEXT,
	BYTES
}
