/*
 * Stand-in for the management console, which is not available here: runs scheduled tasks one after
 * another on a worker thread of its own, in the order they were scheduled. A task that throws is
 * reported (Debug) and the next one runs.
 */
package vrts.ob.gui.utils.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import vrts.ob.gui.utils.Debug;

public class AsynchUtility {
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "AsynchUtility");
        thread.setDaemon(true);
        return thread;
    });

    /** owner: who scheduled the task, for the reports. */
    public static void scheduleAsynchronousTask(Object owner, SchedulableTask task) {
        WORKER.execute(() -> {
            try {
                task.execute();
            } catch (RuntimeException e) {
                Debug.write("Task of " + owner + " failed");
                Debug.write(e);
            }
        });
    }
}
