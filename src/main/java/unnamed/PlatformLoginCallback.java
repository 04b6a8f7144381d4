/*
 * Completes a third-party platform login: when the parser reports success, the returned user is
 * stored in Account along with the sign type and the platform record, and only then does the base
 * callback pass the response to the handler.
 */
package unnamed;

import cn.sharesdk.framework.PlatformDb;

final class PlatformLoginCallback extends TextRequest.TextCallback<UserInfo> {
   final UserService owner;
   private final PlatformDb platformDb;
   private final int signType;

   PlatformLoginCallback(UserService service, ResponseHandler handler, int signType, PlatformDb platformDb) {
      super(handler);
      this.owner = service;
      this.signType = signType;
      this.platformDb = platformDb;
   }

   @Override
   public final void onSuccess(Request<UserInfo> response) {
      // The user may be null, for example when LoginParser found no "userinfo"; it is passed on to
      // Account.login unchanged.
      UserInfo user = response.result;
      ApiResult<UserInfo> result = response.getParser();
      if(result != null && result.isSuccess() && response != null) {
         // Login is recorded first, so the handler sees an updated Account.
         Account.get().login(this.signType, this.platformDb, user);
      }

      super.onSuccess(response);
   }
}
