/*
 * Marker for an executable operation; Main casts it to AbstractStep to run it.
 */
package norterex;

public interface Step {
}
