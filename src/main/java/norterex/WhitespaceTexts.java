/*
 * Fixed labels for the whitespace and case comparison options, one static method per label.
 */
package norterex;

public final class WhitespaceTexts {
    public static String ignoreNoneLabel() {
        return "Compare All Whitespace";
    }

    public static String ignoreLeadingTrailingLabel() {
        return "Ignore Leading and Trailing Whitespace";
    }

    public static String ignoreAllLabel() {
        return "Ignore All Whitespace";
    }

    public static String ignoreCaseLabel() {
        return "Ignore Case";
    }
}
