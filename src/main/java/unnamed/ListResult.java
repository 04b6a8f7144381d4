/*
 * Paged-list wrapper whose items arrive under the JSON "data" key. Only getArray carries data:
 * page count, index and total always return 0, and the cursor always returns null.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class ListResult<T> extends BaseListResult<T>
{

    private static final long serialVersionUID = -6502069779001665313L;
    @SerializedName("data")
    public ArrayList<T> array;

    /**
     * Starts with an empty list, so getArray stays non-null when "data" is absent from the input.
     */
    public ListResult()
    {
        array = new ArrayList<T>();
    }

    @Override
    public final ArrayList<T> getArray()
    {
        return array;
    }

    @Override
    public final int getPageCount()
    {
        return 0;
    }

    @Override
    public final String getPageCursor()
    {
        return null;
    }

    @Override
    public final int getPageIndex()
    {
        return 0;
    }

    @Override
    public final int getTotalCount()
    {
        return 0;
    }
}
