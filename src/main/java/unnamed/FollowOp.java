package unnamed;

/**
 * Follow and unfollow operations, each carrying an integer code through getValue().
 */
public enum FollowOp
{
    follow(1),
    unfollow(2);

    private int value;

    private FollowOp(int i)
    {
        value = i;
    }

    public final int getValue()
    {
        return value;
    }
}
