/*
 * Minimal control of a loading indicator: cancel it, reset it, or show or hide it with a View
 * visibility constant.
 */
package unnamed;

public abstract interface ProgressIndicator {

	void cancel();

	void reset();

	void setVisibility(int visibility);
}
