/*
 * Fails fast: verify throws IllegalStateException when its condition is false.
 */
package norterex;

public final class Checks {
    public static void verify(boolean condition) {
        if (!condition) {
            throw new IllegalStateException("verification failed");
        }
    }
}
