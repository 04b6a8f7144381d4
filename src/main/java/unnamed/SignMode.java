/*
 * Sign-in modes keyed by integer code, with a reverse lookup and a display label for each code.
 */
package unnamed;

public enum SignMode
{
    notset(0),
    day(1),
    week(2),
    weekday(3);

    /**
     * Integer code returned by getValue and accepted by fromValue.
     */
    private int value;

    /**
     * Codes 1 to 3 map directly; 0 and any unknown code give notset.
     */
    public static SignMode fromValue(int i)
    {
        SignMode signmode;
        switch(i)
        {
        case 1:
            signmode = day;
            break;

        case 2:
            signmode = week;
            break;

        case 3:
            signmode = weekday;
            break;

        default:
            signmode = notset;
            break;
        }
        return signmode;
    }

    public final int getValue()
    {
        return value;
    }

    /**
     * The label follows the numeric value; notset, code 0, has no label and returns an empty
     * string.
     */
    @Override
    public final String toString()
    {
        String s;
        switch(value)
        {
        case 1:
            s = "\u6BCF\u65E5\u7B7E\u5230\u6A21\u5F0F";
            break;

        case 2:
            s = "\u6BCF\u5468\u7B7E\u5230\u6A21\u5F0F";
            break;

        case 3:
            s = "\u6BCF\u5468\u8BBE\u5B9A\u5929\u6570\u6A21\u5F0F";
            break;

        default:
            s = "";
            break;
        }
        return s;
    }

    private SignMode(int i)
    {
        value = i;
    }
}
