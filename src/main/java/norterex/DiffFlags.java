/*
 * Comparison flags; DiffComputer.normalize reads the two whitespace flags.
 */
package norterex;

public record DiffFlags(boolean ignoreAll, boolean ignoreLeadingWhitespaces, boolean swapped) {
}
