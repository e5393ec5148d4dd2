/*
 * Cancellation check; Main always passes one that returns false.
 */
package norterex;

public interface TaskMonitor {
    public boolean isCancelled();
}
