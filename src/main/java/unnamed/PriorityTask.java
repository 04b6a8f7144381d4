package unnamed;

/**
 * Work queued on the WorkerThreadPool; it runs only while still valid.
 */
public interface PriorityTask extends Runnable {
	public int getPriority();
	public boolean isValid();
}
