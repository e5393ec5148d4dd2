/*
 * Called during long work; it stops that work by throwing CancelledException.
 */
package norterex;

public interface CancelChecker {
    public void checkCancelled() throws CancelledException;
}
