/*
 * Once the server accepts a new header, the cached Account is updated to it; the request then goes
 * to the base callback whether or not it succeeded.
 */
package unnamed;

final class UpdateHeaderCallback extends TextRequest.TextCallback<Void> {
    final UserService host;
    private final String header;

    UpdateHeaderCallback(UserService host, ResponseHandler callback, String header) {
        super(callback);
        this.host = host;
        this.header = header;
    }

    @Override
    public final void onSuccess(Request<Void> request) {
        ApiResult<Void> apiResult = request.getParser();
        if (apiResult != null && apiResult.isSuccess()) {
            Account.get().updateHeader(header);
        }
        super.onSuccess(request);
    }
}
