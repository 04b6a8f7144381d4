package unnamed;

/**
 * A listener that responds to when a tab has been selected.
 */
public interface TabSelectListener {

    /**
     * Callback for when a tab has been selected.
     *
     * @param index the index of the selected tab
     */
    void onSelect(int index);
}
