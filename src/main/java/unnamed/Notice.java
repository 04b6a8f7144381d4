/*
 * Notification record from the message list, with its kind held as an int type. NoticeType maps
 * that int to a named kind and a display label.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public final class Notice extends BaseModel
{
    public enum NoticeType
    {
        habit(1),
        system(2),
        chat(3),
        addfriend(4);

        private int value;

        /**
         * Codes 1 to 4 map directly; 0 and any other unknown code fall back to chat instead of
         * raising an error.
         */
        public static NoticeType fromValue(int i)
        {
            NoticeType noticetype;
            switch(i)
            {
            case 1:
                noticetype = habit;
                break;

            case 2:
                noticetype = system;
                break;

            case 3:
                noticetype = chat;
                break;

            case 4:
                noticetype = addfriend;
                break;

            default:
                noticetype = chat;
                break;
            }
            return noticetype;
        }

        public final int getValue()
        {
            return value;
        }

        /**
         * The label comes from the numeric value, not the constant name; codes 2 and 4 return the
         * same text, and any other value returns an empty string.
         */
        @Override
        public final String toString()
        {
            String s;
            switch(value)
            {
            case 1:
                s = "\u4E60\u60EF\u6D88\u606F";
                break;

            case 2:
                s = "\u7CFB\u7EDF\u6D88\u606F";
                break;

            case 3:
                s = "\u804A\u5929\u6D88\u606F";
                break;

            case 4:
                s = "\u7CFB\u7EDF\u6D88\u606F";
                break;

            default:
                s = "";
                break;
            }
            return s;
        }

        private NoticeType(int i)
        {
            value = i;
        }
    }


    private static final long serialVersionUID = 1L;
    public int amount;
    public String content;
    /**
     * The JSON key "sex" is read into gender.
     */
    @SerializedName("sex")
    public int gender;
    public String icon;
    public String id;
    public int optype;
    public long time;
    /**
     * Raw kind code; NoticeType.fromValue turns it into an enum value, falling back to chat.
     */
    public int type;
    public String userid;
    public String username;

    public Notice()
    {
    }
}
