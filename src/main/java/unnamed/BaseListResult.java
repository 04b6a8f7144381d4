package unnamed;

import java.util.ArrayList;

/**
 * One page of a list from the server.
 */
public abstract class BaseListResult<T> extends BaseModel {

	private static final long serialVersionUID = 1L;

	/**
	 * The rows of this one page; paging figures come from the server.
	 */
	public abstract ArrayList<T> getArray();
	public abstract int getPageCount();
	public abstract String getPageCursor();
	public abstract int getPageIndex();
	public abstract int getTotalCount();
}
