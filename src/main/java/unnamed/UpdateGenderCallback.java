/*
 * Once the server accepts a gender change, the cached Account is updated to the new value; the
 * request then goes to the base callback whether or not it succeeded.
 */
package unnamed;

final class UpdateGenderCallback extends TextRequest.TextCallback<Void> {
    final UserService host;
    private final int gender;

    UpdateGenderCallback(UserService host, ResponseHandler callback, int gender) {
        super(callback);
        this.host = host;
        this.gender = gender;
    }

    @Override
    public final void onSuccess(Request<Void> request) {
        ApiResult<Void> apiResult = request.getParser();
        if (apiResult != null && apiResult.isSuccess()) {
            Account.get().updateGender(gender);
        }
        super.onSuccess(request);
    }
}
