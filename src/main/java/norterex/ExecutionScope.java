/*
 * An empty class that each step's execute receives as its first parameter.
 */
package norterex;

public class ExecutionScope {
}
