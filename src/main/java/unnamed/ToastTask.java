/*
 * Shows a toast with the given text and duration when run; ToastUtil posts it to the main thread.
 */
package unnamed;

final class ToastTask implements Runnable {

	private final String message;
	private final int duration;

	ToastTask(String message, int duration) {
		this.message = message;
		this.duration = duration;
	}

	@Override
	public final void run() {
		ToastUtil.showToastNow(message, duration);
	}
}
