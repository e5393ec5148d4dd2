/*
 * Three ways whitespace can count when two texts are compared.
 */
package norterex;

public enum WhitespaceMode {
    NONE, LEADING_TRAILING, ALL
}
