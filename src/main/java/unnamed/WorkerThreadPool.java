/*
 * Lazily created singleton that runs three daemon threads sharing one priority queue. Each thread
 * takes the next task, skips it if isValid is false at that moment, and otherwise runs it.
 */
package unnamed;

import java.util.concurrent.PriorityBlockingQueue;

/**
 * Worker threads for request tasks: higher priority first, and a task that is no longer valid
 * is dropped.
 */
final class WorkerThreadPool {

	private static WorkerThreadPool instance;

	/**
	 * The comparator puts larger getPriority values first; 11 is only the initial capacity.
	 */
	private final PriorityBlockingQueue<PriorityTask> queue = new PriorityBlockingQueue<>(11,
			(a, b) -> b.getPriority() - a.getPriority());

	static synchronized WorkerThreadPool getInstance() {
		if (instance == null) {
			instance = new WorkerThreadPool();
		}
		return instance;
	}

	private WorkerThreadPool() {
		for (int i = 0; i < 3; i++) {
			Thread thread = new Thread(this::work, "worker-" + i);
			// Daemon threads do not keep the JVM alive.
			thread.setDaemon(true);
			thread.start();
		}
	}

	void execute(PriorityTask task) {
		queue.add(task);
	}

	void remove(PriorityTask task) {
		queue.remove(task);
	}

	private void work() {
		while (true) {
			try {
				PriorityTask task = queue.take();
				if (task.isValid()) {
					task.run();
				}
			} catch (InterruptedException e) {
				return;
			} catch (Throwable e) {
				LogUtil.error("WorkerThreadPool", e);
			}
		}
	}
}
