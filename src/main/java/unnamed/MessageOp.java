/*
 * Message operation codes 1 through 7, read through getValue(); there is no reverse lookup from a
 * code.
 */
package unnamed;

public enum MessageOp
{
    totop(1),
    delete(2),
    sign(3),
    notify(4),
    setright(5),
    follow(6),
    unfollow(7);

    private int value;

    private MessageOp(int i)
    {
        value = i;
    }

    public final int getValue()
    {
        return value;
    }
}
