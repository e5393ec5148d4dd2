/*
 * Stateless callbacks object passed to each step's execute call.
 */
package norterex;

public class UiCallbacks {
}
