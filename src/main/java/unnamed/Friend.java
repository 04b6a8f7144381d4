/*
 * Friend list entry with a relationship status. The status arrives as a plain int, and
 * FriendStatus maps it to a named value.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public final class Friend extends BaseModel
{
    public enum FriendStatus
    {
        followed(0),
        friend(1),
        follow(2),
        none(3);

        private int value;

        /**
         * Codes 1 to 3 map directly; 0 and any unknown code become followed.
         */
        public static FriendStatus fromValue(int i)
        {
            FriendStatus friendstatus;
            switch(i)
            {
            case 1:
                friendstatus = friend;
                break;

            case 2:
                friendstatus = follow;
                break;

            case 3:
                friendstatus = none;
                break;

            default:
                friendstatus = followed;
                break;
            }
            return friendstatus;
        }

        public final int getValue()
        {
            return value;
        }

        private FriendStatus(int i)
        {
            value = i;
        }
    }


    private static final long serialVersionUID = 4887373466197324916L;
    public String icon;
    public String id;
    /**
     * Gson reads this field from either a "username" or a "name" key, so both response shapes fill
     * nick.
     */
    @SerializedName(value = "username", alternate = {"name"})
    public String nick;
    /**
     * Raw relationship code; convert it with FriendStatus.fromValue.
     */
    public int status;

    public Friend()
    {
    }
}
