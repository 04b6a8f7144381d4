/*
 * Post-processes each parsed page of habits: the base ApiCallback parses the body, then the
 * account's id, nickname and header are written onto every habit in the page.
 */
package unnamed;

final class HabitListHandler extends ApiRequest.ApiCallback<Habit> {
   final HabitListRequest owner;

   HabitListHandler(HabitListRequest request, ApiRequest apiRequest, ResponseHandler handler) {
      super(apiRequest, handler);
      this.owner = request;
   }

   @Override
   public final ListResult<Habit> parseList(Request<ListResult<Habit>> response, String body) {
      ListResult<Habit> result = super.parseList(response, body);
      // A null result or a null array is returned unchanged; an empty array runs the loop zero
      // times.
      if(result != null && result.getArray() != null) {
         int index = 0;

         // Fill in the current user's details on every habit
         while(true) {
            if(index >= result.getArray().size()) {
               return result;
            }

            // These assignments overwrite any values parsed from the response.
            result.getArray().get(index).userid = Account.get().id;
            result.getArray().get(index).username = Account.get().nick;
            result.getArray().get(index).icon = Account.get().header;
            ++index;
         }
      } else {
         return result;
      }
   }
}
