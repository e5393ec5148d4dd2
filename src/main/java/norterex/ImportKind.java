/*
 * An enum with DEFAULT as its only constant.
 */
package norterex;

public enum ImportKind {
    DEFAULT
}
