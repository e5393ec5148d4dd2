/*
 * Line formatting choices; the compare view always passes STANDARD into its diff settings.
 */
package norterex;

public enum LineFormatter {
    STANDARD
}
