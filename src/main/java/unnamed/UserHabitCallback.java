/*
 * Parses a user's habit page, then overwrites each habit's userid, username and icon with those of
 * the owning UserHabitRequest's user.
 */
package unnamed;

final class UserHabitCallback extends ApiRequest.ApiCallback<Habit> {
    final UserHabitRequest owner;

    UserHabitCallback(final UserHabitRequest outer, final ApiRequest request, final ResponseHandler callback) {
        super(request, callback);
        this.owner = outer;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final ListResult<Habit> parseList(final Request<ListResult<Habit>> request, final String rawString) {
        ListResult<Habit> listResult = super.parseList(request, rawString);
        // An empty page is returned unchanged; owner.user must be set, or the loop throws on the
        // first item.
        for (int i = 0; i < listResult.getArray().size(); ++i) {
            listResult.getArray().get(i).userid = this.owner.user.id;
            listResult.getArray().get(i).username = this.owner.user.nick;
            listResult.getArray().get(i).icon = this.owner.user.header;
        }
        return listResult;
    }
}
