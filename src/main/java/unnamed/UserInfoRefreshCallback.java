/*
 * Handles the user info request sent by MainUserView refresh.
 */
package unnamed;

final class UserInfoRefreshCallback extends ResponseHandler<UserInfo> {
    final MainUserView owner;

    UserInfoRefreshCallback(MainUserView userView) {
        owner = userView;
    }

    public final void onSuccess(Request<UserInfo> request) {
        ApiResult<UserInfo> apiResult = request.getParser();

        UserInfo userInfo = request.result;
        // The header is rebound from the stored account rather than the returned UserInfo, and
        // only on success with a body; failures change nothing.
        if(apiResult.isSuccess() && userInfo != null) {
            owner.uvuserinfo.bind(Account.get());
        }
    }

    public final void onFailure(Request<UserInfo> request) {}
}
