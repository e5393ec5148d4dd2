/*
 * An empty class whose instances separate handler registrations in ActionRegistry.
 */
package norterex;

public class ActionScope {
}
