/*
 * Empty settings object that the command factory is built with.
 */
package norterex;

public class StepSettings {
}
