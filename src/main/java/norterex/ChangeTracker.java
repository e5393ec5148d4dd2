/*
 * An empty class that each step's execute receives as a parameter.
 */
package norterex;

public class ChangeTracker {
}
