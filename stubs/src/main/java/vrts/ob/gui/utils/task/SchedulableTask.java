/*
 * Stand-in for the management console, which is not available here: work that the console runs off
 * the calling thread.
 */
package vrts.ob.gui.utils.task;

public abstract class SchedulableTask {
    public abstract void execute();
}
