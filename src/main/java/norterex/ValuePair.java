/*
 * Untyped pair of values with equality based on both components.
 */
package norterex;

public record ValuePair(Object first, Object second) {
}
