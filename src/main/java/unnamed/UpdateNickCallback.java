/*
 * Once the server accepts a nickname change, the cached Account is updated to it; the request then
 * goes to the base callback whether or not it succeeded.
 */
package unnamed;

final class UpdateNickCallback extends TextRequest.TextCallback<Void> {
    final UserService host;
    private final String nick;

    UpdateNickCallback(UserService host, ResponseHandler callback, String nick) {
        super(callback);
        this.host = host;
        this.nick = nick;
    }

    @Override
    public final void onSuccess(Request<Void> request) {
        ApiResult<Void> apiResult = request.getParser();
        if (apiResult != null && apiResult.isSuccess()) {
            Account.get().updateNick(nick);
        }
        super.onSuccess(request);
    }
}
