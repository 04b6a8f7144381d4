package unnamed;

/**
 * Marker for a recorded view that follows its fragment's lifecycle.
 */
public interface Refreshable {
}
