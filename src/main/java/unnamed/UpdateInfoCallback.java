/*
 * Once the server accepts a profile update, the returned UserInfo is written to the cached
 * Account; the request then goes to the base callback in either case.
 */
package unnamed;

final class UpdateInfoCallback extends TextRequest.TextCallback<UserInfo> {
    final UserService host;

    UpdateInfoCallback(UserService host, ResponseHandler callback) {
        super(callback);
        this.host = host;
    }

    @Override
    public final void onSuccess(Request<UserInfo> request) {
        UserInfo result = request.result;
        ApiResult<UserInfo> apiResult = request.getParser();
        if (apiResult != null && apiResult.isSuccess() && request != null) {
            Account.get().updateInfo(result);
        }
        super.onSuccess(request);
    }
}
