/*
 * The parser here works differently from the other list parsers: it reads "code" and "msg" itself
 * and takes the array from "data" inside "userlist", so success depends on code being exactly "0".
 */
package unnamed;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Pages the user list returned by a login call, with page parameters and the account that the
 * system properties habit.robot.user and habit.robot.pwd name (empty when unset).
 */
public final class LoginUserListRequest extends ApiRequest<WechatUser> {
   public LoginUserListRequest(RequestHost host) {
      super(host);
   }

   @Override
   protected final ApiResult<ListResult<WechatUser>> createDataSource() {
      return new LoginUserListRequest.LoginUserListParser();
   }

   @Override
   protected final String getUrl() {
      // The login path is appended to whatever ApiUrls.server returns for these two arguments.
      return ApiUrls.server("http://203.0.113.10:8080", "") + "/api/login/login";
   }

   @Override
   protected final HashMap<String, Object> getParams(int pageIndex) {
      HashMap<String, Object> params = new HashMap<>();
      params.put("username", System.getProperty("habit.robot.user", ""));
      params.put("pwd", System.getProperty("habit.robot.pwd", ""));
      params.put("pageindex", pageIndex);
      params.put("pagesize", 15);
      // Credentials and paging share one map, so every page request repeats the login.
      return params;
   }

   final class LoginUserListParser extends ArrayJsonParser<WechatUser> {
      /**
       * Overrides array extraction so that success follows "code": a missing code or any value
       * other than "0" sets success to false and returns null, while "0" sets it to true. For
       * example, {"code":"0","userlist":{"data":[...]}} yields that array, but a "userlist" with
       * no "data" yields null even though success is true.
       */
      @Override
      protected final JSONArray parseArray(String body) {
         JSONObject json = JsonUtil.toJsonObject(body);
         JSONArray array = null;
         this.code = JsonUtil.getString("code", json);
         this.message = JsonUtil.getString("msg", json);
         if(this.code != null) {
            if(!this.code.equals("0")) {
               this.success = false;
            } else {
               // An absent "userlist" is an empty list.
               JSONObject userlist = json.optJSONObject("userlist");
               array = userlist != null ? userlist.optJSONArray("data") : new JSONArray();
               this.success = true;
            }
         } else {
            this.success = false;
         }
         return array;
      }
   }
}
