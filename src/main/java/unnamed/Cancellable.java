/*
 * Contract for an operation that can be started and cancelled.
 */
package unnamed;

public interface Cancellable {
	public void execute();
	public void cancel();
}
