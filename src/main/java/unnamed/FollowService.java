/*
 * Each public method builds its own parameter map and posts it as text with a new
 * DiscardJsonParser, passing the caller's handler straight through; createDataSource gives the
 * base the same parser type.
 */
package unnamed;

import java.util.HashMap;

/**
 * Follow actions: follow or unfollow a user, and add a friend; every response is discarded apart
 * from success.
 */
public final class FollowService extends TextRequest<Void> {
   public FollowService(RequestHost host) {
      super(host);
   }

   /**
    * operation.getValue() is sent as "type" next to the target id, so one endpoint serves both
    * directions.
    */
   public final void changeFollow(String id, FollowOp operation, ResponseHandler<Void> handler) {
      StringBuilder url = new StringBuilder().append(ApiUrls.FOLLOW_URL);
      HashMap<String, Object> params = new HashMap<>();
      params.put("type", operation.getValue());
      params.put("id", id);
      this.postTextWithCallback(url, params, new DiscardJsonParser(), handler);
   }

   @Override
   protected final ApiResult<Void> createDataSource() {
      return new DiscardJsonParser();
   }

   /**
    * Posts the user id as "userid" to the add-friend URL.
    */
   public final void followUser(String userId, ResponseHandler<Void> handler) {
      StringBuilder url = new StringBuilder().append(ApiUrls.ADD_FRIEND_URL);
      HashMap<String, Object> params = new HashMap<>();
      params.put("userid", userId);
      this.postTextWithCallback(url, params, new DiscardJsonParser(), handler);
   }
}
