/*
 * Broadcasts the result of a habit operation inside the app. The base TextCallback first delivers
 * the response to the handler; then a local broadcast carrying the habit goes out, but only for
 * follow or unfollow and only when the parser reports success.
 */
package unnamed;

import android.content.Intent;

import com.cloud.habit.Application;

final class HabitFollowCallback extends TextRequest.TextCallback<Void> {
   final HabitOpRequest owner;
   private final Habit habit;
   private final MessageOp operation;

   HabitFollowCallback(HabitOpRequest request, ResponseHandler handler, MessageOp operation, Habit habit) {
      super(handler);
      this.owner = request;
      this.operation = operation;
      this.habit = habit;
   }

   @Override
   public final void onSuccess(Request<Void> response) {
      // The base runs first, so the caller's handler sees the response before any broadcast is
      // sent.
      super.onSuccess(response);
      ApiResult<Void> result = response.getParser();
      // A null parser, a failed result or any other operation, such as sign, sends nothing.
      if(result != null && result.isSuccess() && (this.operation == MessageOp.follow || this.operation == MessageOp.unfollow)) {
         Intent intent = new Intent();
         String action;
         if(this.operation == MessageOp.follow) {
            action = "com.cloud.habit.ACTION_HABIT_FOLLOW";
         } else {
            action = "com.cloud.habit.ACTION_HABIT_UNFOLLOW";
         }

         intent.setAction(action);
         // The habit rides under "entity" so that receivers can tell which habit changed.
         intent.putExtra("entity", this.habit);
         Application.getInstance().sendLocalBroadcast(intent);
      }

   }
}
