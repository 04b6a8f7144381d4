/*
 * Handles the account's server calls: platform login and binding, profile reads and profile
 * updates. Login is parsed by LoginParser and goes through PlatformLoginCallback, which stores the
 * user in Account. Each profile update hands the value it sent to its own callback.
 * createDataSource supplies a UserInfoParser, which reads "info" and is also what getUserInfo
 * passes explicitly.
 */
package unnamed;

import cn.sharesdk.framework.PlatformDb;

import java.util.HashMap;

import org.json.JSONObject;

public final class UserService extends TextRequest<UserInfo> {
   public UserService(RequestHost host) {
      super(host);
   }

   /**
    * Sends the platform user id as "username" and its token as "pwd"; type and db also go to the
    * callback so that Account records them on success.
    */
   public final void loginByPlatform(int type, PlatformDb db, ResponseHandler<UserInfo> handler) {
      StringBuilder url = new StringBuilder().append(ApiUrls.LOGIN_URL);
      HashMap<String, Object> params = new HashMap<>();
      params.put("type", type);
      params.put("username", db.getUserId());
      params.put("pwd", db.getToken());
      PlatformLoginCallback callback = new PlatformLoginCallback(this, handler, type, db);
      this.postTextWith(url, params, new UserService.LoginParser(), callback);
   }

   public final void updateSex(int sex, ResponseHandler<Void> handler) {
      StringBuilder url = new StringBuilder().append(ApiUrls.UPDATE_USER_URL);
      HashMap<String, Object> params = new HashMap<>();
      params.put("sex", sex);
      // The sent sex value is handed to the callback along with the handler.
      UpdateGenderCallback callback = new UpdateGenderCallback(this, handler, sex);
      this.postTextWith(url, params, new DiscardJsonParser(), callback);
   }

   /**
    * Sends the same id and token fields as login, but discards the response.
    */
   public final void bindPlatform(PlatformDb db, ResponseHandler<Void> handler) {
      StringBuilder url = new StringBuilder().append(ApiUrls.BIND_WX_URL);
      HashMap<String, Object> params = new HashMap<>();
      params.put("username", db.getUserId());
      params.put("pwd", db.getToken());
      this.postTextWithCallback(url, params, new DiscardJsonParser(), handler);
   }

   @Override
   protected final ApiResult<UserInfo> createDataSource() {
      return new UserService.UserInfoParser();
   }

   /**
    * Requires a logged-in user, because the id comes from Account; the result goes through
    * UpdateInfoCallback.
    */
   public final void getUserInfo(ResponseHandler<UserInfo> handler) {
      StringBuilder url = new StringBuilder().append(ApiUrls.USER_INFO_URL);
      HashMap<String, Object> params = new HashMap<>();
      params.put("userid", Account.get().id);
      // UpdateInfoCallback is a TextCallback already: wrapping it again would run the 1001 handling twice
      this.postTextWith(url, params, getDataSource(), new UpdateInfoCallback(this, handler));
   }

   /**
    * Calls the same endpoint as getUserInfo for any user id, passing the handler without
    * UpdateInfoCallback.
    */
   public final void getUserInfoById(String userId, ResponseHandler<UserInfo> handler) {
      StringBuilder url = new StringBuilder().append(ApiUrls.USER_INFO_URL);
      HashMap<String, Object> params = new HashMap<>();
      params.put("userid", userId);
      this.postTextSimple(url, params, handler);
   }

   public final void updateIcon(String icon, ResponseHandler<Void> handler) {
      StringBuilder url = new StringBuilder().append(ApiUrls.UPDATE_USER_URL);
      HashMap<String, Object> params = new HashMap<>();
      params.put("icon", icon);
      // The new icon value is handed to the callback along with the handler.
      UpdateHeaderCallback callback = new UpdateHeaderCallback(this, handler, icon);
      this.postTextWith(url, params, new DiscardJsonParser(), callback);
   }

   public final void updateNickname(String nickname, ResponseHandler<Void> handler) {
      StringBuilder url = new StringBuilder().append(ApiUrls.UPDATE_USER_URL);
      HashMap<String, Object> params = new HashMap<>();
      params.put("nickname", nickname);
      // The new nickname is handed to the callback along with the handler.
      UpdateNickCallback callback = new UpdateNickCallback(this, handler, nickname);
      this.postTextWith(url, params, new DiscardJsonParser(), callback);
   }

   public final class LoginParser extends BaseJsonParser<UserInfo> {
      /**
       * Reads the login envelope itself: parseObject turns the body into JSON, and a null object
       * or a false success flag yields null.
       */
      private UserInfo parseLogin(String body) {
         JSONObject json;
         try {
            json = this.parseObject(body);
            if(json == null) {
               return null;
            }

            if(!this.success) {
               return null;
            }

            UserInfo user;
            // The user is nested under "userinfo" as a string and parsed with parseRaw; when that
            // key is missing, the result is null even on success.
            if(json.has("userinfo")) {
               String userJson = json.getString("userinfo");
               user = (UserInfo)this.parseRaw(userJson);
            } else {
               user = null;
            }

            if(user != null) {
               // The token sits beside "userinfo" rather than inside it, so it is copied onto the
               // parsed user afterwards; optString does not throw when it is missing.
               user.token = json.optString("token");
            }

            return user;
         } catch (Exception e) {
            e.printStackTrace();
            return null;
         }
      }

      /**
       * Sends all parsing through parseLogin.
       */
      @Override
      public final UserInfo parseResponse(String body) {
         return this.parseLogin(body);
      }
   }

   public final class UserInfoParser extends BaseJsonParser<UserInfo> {
      @Override
      protected final String getDataKey() {
         return "info";
      }
   }
}
