package unnamed;

/**
 * Owner of requests (an activity or fragment): running tasks register here and are cancelled
 * when the owner is destroyed.
 */
public interface RequestHost {
	public void addCancellable(Cancellable cancellable);
	public void removeCancellable(Cancellable cancellable);
}
