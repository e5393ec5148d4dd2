/*
 * A callback that produces one value; DisplayExecutor runs it on the display thread.
 */
package norterex;

public interface Computation {
    public Object compute();
}
