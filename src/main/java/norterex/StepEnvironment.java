/*
 * Stateless parameter object; Main passes a fresh one to each factory call.
 */
package norterex;

public class StepEnvironment {
}
