/*
 * Sends habit actions and lookups. Each method builds a parameter map, picks a URL and posts it.
 * Operations, creation and sharing discard the response body and report success only. getHabit
 * posts without a parser of its own, and createDataSource gives the base a HabitInfoParser that
 * reads "info". operateHabit and signHabit wrap the handler in HabitFollowCallback or
 * HabitSignCallback, which send local broadcasts after a successful response.
 */
package unnamed;

import java.util.HashMap;

public final class HabitOpRequest extends TextRequest<Habit> {
   public HabitOpRequest(RequestHost host) {
      super(host);
   }

   /**
    * Wraps the handler in HabitFollowCallback rather than passing it through, so a successful
    * follow or unfollow also broadcasts the Habit object.
    */
   public final void operateHabit(Habit habit, MessageOp operation, ResponseHandler<Void> handler) {
      StringBuilder url = new StringBuilder().append(ApiUrls.HABIT_OPT_URL);
      HashMap<String, Object> params = new HashMap<>();
      params.put("habitid", habit.id);
      params.put("optype", operation.getValue());
      HabitFollowCallback callback = new HabitFollowCallback(this, handler, operation, habit);
      this.postTextWith(url, params, new DiscardJsonParser(), callback);
   }

   /**
    * Sends the same request as operateHabit but passes the handler straight through, so nothing is
    * broadcast.
    */
   public final void operateHabitById(String habitId, MessageOp operation, ResponseHandler<Void> handler) {
      StringBuilder url = new StringBuilder().append(ApiUrls.HABIT_OPT_URL);
      HashMap<String, Object> params = new HashMap<>();
      params.put("habitid", habitId);
      params.put("optype", operation.getValue());
      this.postTextWithCallback(url, params, new DiscardJsonParser(), handler);
   }

   /**
    * All creation fields are sent as given, with no local checks; signMode goes out as its value
    * and the boolean goes out as an integer.
    */
   public final void createHabit(String typeId, String name, int rewardType, SignMode signMode, int period, int planDays, String monitorId, int amount, boolean privileged, ResponseHandler<Void> handler) {
      StringBuilder url = new StringBuilder().append(ApiUrls.HABIT_CREATE_URL);
      HashMap<String, Object> params = new HashMap<>();
      params.put("typeid", typeId);
      params.put("name", name);
      params.put("rewardtype", rewardType);
      params.put("signtype", signMode.getValue());
      params.put("period", period);
      params.put("plandays", planDays);
      params.put("monitorid", monitorId);
      params.put("amount", amount);
      // The boolean is sent as an integer: privileged=true sends privileges=1, false sends 0.
      int privilegeFlag;
      if(privileged) {
         privilegeFlag = 1;
      } else {
         privilegeFlag = 0;
      }

      params.put("privileges", privilegeFlag);
      this.postTextWithCallback(url, params, new DiscardJsonParser(), handler);
   }

   /**
    * Only the image URL is posted, not the image data.
    */
   public final void shareHabit(String habitId, String word, String imageUrl, boolean privileged, ResponseHandler<Void> handler) {
      StringBuilder url = new StringBuilder().append(ApiUrls.HABIT_SHARE_URL);
      HashMap<String, Object> params = new HashMap<>();
      params.put("habitid", habitId);
      params.put("word", word);
      params.put("imgurl", imageUrl);
      int privilegeFlag;
      if(privileged) {
         privilegeFlag = 1;
      } else {
         privilegeFlag = 0;
      }

      params.put("privileges", privilegeFlag);
      this.postTextWithCallback(url, params, new DiscardJsonParser(), handler);
   }

   public final void getHabit(String habitId, ResponseHandler<Habit> handler) {
      StringBuilder url = new StringBuilder().append(ApiUrls.HABIT_INFO_URL);
      HashMap<String, Object> params = new HashMap<>();
      params.put("habitid", habitId);
      this.postTextSimple(url, params, handler);
   }

   @Override
   protected final ApiResult<Habit> createDataSource() {
      return new HabitOpRequest.HabitInfoParser();
   }

   /**
    * Sends MessageOp.sign to the same operation URL that operateHabit uses, and wraps the handler
    * in HabitSignCallback so that a success broadcasts a sign event.
    */
   public final void signHabit(String habitId, ResponseHandler<Void> handler) {
      StringBuilder url = new StringBuilder().append(ApiUrls.HABIT_OPT_URL);
      HashMap<String, Object> params = new HashMap<>();
      params.put("habitid", habitId);
      params.put("optype", MessageOp.sign.getValue());
      HabitSignCallback callback = new HabitSignCallback(this, handler);
      this.postTextWith(url, params, new DiscardJsonParser(), callback);
   }

   final class HabitInfoParser extends BaseJsonParser<Habit> {
      @Override
      protected final String getDataKey() {
         return "info";
      }
   }
}
