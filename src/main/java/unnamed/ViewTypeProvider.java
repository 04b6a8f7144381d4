package unnamed;

/**
 * A model that tells a list which row view type shows it.
 */
public interface ViewTypeProvider {
	/**
	 * Rows that return the same value may reuse each other's views.
	 */
	int getItemViewType();
}
