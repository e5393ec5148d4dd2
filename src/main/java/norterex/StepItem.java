/*
 * Marker for the items generic steps are built from, such as ref updates.
 */
package norterex;

public interface StepItem {
}
