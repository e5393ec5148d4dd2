/*
 * Stateless listener object passed to step factories.
 */
package norterex;

public class StepListener {
}
