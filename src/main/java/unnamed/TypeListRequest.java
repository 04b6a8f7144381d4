/*
 * Pages friends with one status, 15 per page; the status's value is sent as "type".
 */
package unnamed;

import java.util.HashMap;

public final class TypeListRequest extends ApiRequest<Friend> {
   /**
    * Set this before paging; getParams calls getValue on it.
    */
   public Friend.FriendStatus type;

   public TypeListRequest(RequestHost host) {
      super(host);
   }

   @Override
   protected final ApiResult<ListResult<Friend>> createDataSource() {
      return new TypeListRequest.TypeListParser();
   }

   @Override
   protected final String getUrl() {
      return ApiUrls.FRIEND_URL;
   }

   @Override
   protected final HashMap<String, Object> getParams(int pageIndex) {
      HashMap<String, Object> params = new HashMap<>();
      params.put("type", this.type.getValue());
      params.put("pageindex", pageIndex);
      params.put("pagesize", 15);
      return params;
   }

   /**
    * Overrides nothing, so the data key comes from ArrayJsonParser's default.
    */
   final class TypeListParser extends ArrayJsonParser<Friend> {
   }
}
