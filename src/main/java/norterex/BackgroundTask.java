/*
 * A named unit of work that runs against a TaskMonitor.
 */
package norterex;

public interface BackgroundTask {
    public String getName();

    public void execute(TaskMonitor monitor);
}
