/*
 * Untyped triple of values with component-based equality and hashing.
 */
package norterex;

public record ValueTriple(Object first, Object second, Object third) {
}
