/*
 * A checked exception that ends work stopped through a CancelChecker.
 */
package norterex;

public class CancelledException extends Exception {
}
