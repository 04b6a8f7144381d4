package unnamed;

/**
 * Marker for a fragment that a FragmentListener host is told about on attach and detach.
 */
public interface FragmentCallbacks {
}
