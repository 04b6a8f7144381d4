package unnamed;

/**
 * Makes the task that runs a request.
 */
final class RequestFactory {

	private static final RequestFactory instance = new RequestFactory();

	static RequestFactory getInstance() {
		return instance;
	}

	<T> Cancellable create(Request<T> request, ResponseHandler<T> handler) {
		return new HttpTask<T>(request, handler);
	}
}
