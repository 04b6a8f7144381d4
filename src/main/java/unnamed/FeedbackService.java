/*
 * Sends a feedback string and reports only success or failure, because the response body goes to a
 * DiscardJsonParser whose result type is Void.
 */
package unnamed;

import java.util.HashMap;

public final class FeedbackService extends TextRequest<Void> {
   public FeedbackService(RequestHost host) {
      super(host);
   }

   @Override
   protected final ApiResult<Void> createDataSource() {
      return new DiscardJsonParser();
   }

   /**
    * Posts a single "feedback" parameter with a fresh discard parser and hands the caller's
    * handler straight to the base.
    */
   public final void sendFeedback(String feedback, ResponseHandler<Void> handler) {
      StringBuilder url = new StringBuilder().append(ApiUrls.UPDATE_USER_URL);
      HashMap<String, Object> params = new HashMap<>();
      params.put("feedback", feedback);
      this.postTextWithCallback(url, params, new DiscardJsonParser(), handler);
   }
}
