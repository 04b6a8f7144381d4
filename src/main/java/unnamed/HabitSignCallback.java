/*
 * After a habit sign request, the base callback delivers the response first; then, if the parser
 * reports success, a local broadcast with the sign action and no extras is sent.
 */
package unnamed;

import android.content.Intent;

import com.cloud.habit.Application;

final class HabitSignCallback extends TextRequest.TextCallback<Void> {
   final HabitOpRequest owner;

   HabitSignCallback(HabitOpRequest request, ResponseHandler handler) {
      super(handler);
      this.owner = request;
   }

   @Override
   public final void onSuccess(Request<Void> response) {
      // The handler runs before the broadcast is sent.
      super.onSuccess(response);
      ApiResult<Void> result = response.getParser();
      if(result != null && result.isSuccess()) {
         Intent intent = new Intent();
         intent.setAction("com.cloud.habit.ACTION_HABIT_SIGN");
         Application.getInstance().sendLocalBroadcast(intent);
      }

   }
}
