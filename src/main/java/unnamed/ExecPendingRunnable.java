/*
 * Runnable that runs the given manager's queued actions whenever it is executed, for example when
 * posted to a Handler.
 */
package unnamed;

final class ExecPendingRunnable implements Runnable {
    final FragmentManagerImpl manager;

    ExecPendingRunnable(FragmentManagerImpl fragmentManagerImpl) {
        this.manager = fragmentManagerImpl;
    }

    @Override
    public final void run() {
        this.manager.execPendingActions();
    }
}
