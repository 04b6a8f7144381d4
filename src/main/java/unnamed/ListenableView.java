package unnamed;

/**
 * Marker for a view that BaseFragment records when its view tree is created.
 */
public interface ListenableView {
}
