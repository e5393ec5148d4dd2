/*
 * An empty interface, used as the optional second argument of DisplayExecutor.compute.
 */
package norterex;

public interface ExecutionContext {
}
