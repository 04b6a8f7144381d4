package unnamed;

/**
 * HTTP verb of a request.
 */
public enum HttpMethod {
	Get,
	Post,
	Put,
	Delete
}
