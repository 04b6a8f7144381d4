/*
 * Plain habit category record with id, name, icon and pid, and no behaviour.
 */
package unnamed;

public final class HabitType extends BaseModel
{

    private static final long serialVersionUID = 899477582563837656L;
    public String icon;
    public String id;
    public String name;
    public String pid;

    public HabitType()
    {
    }
}
