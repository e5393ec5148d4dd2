/*
 * Fixed English texts for the compare actions, in the three forms an ActionItem uses: a menu
 * label, a toolbar label for withToolItem, and a tooltip.
 */
package norterex;

public final class CompareTexts {
    public static String takeLeftLabel() {
        return "Take Left";
    }

    public static String takeLeftToolLabel() {
        return "Take Left";
    }

    /**
     * The tooltip names the side that is replaced, not the side that is kept.
     */
    public static String takeLeftTooltip() {
        return "Replace the right side of the current change with the left";
    }

    public static String takeRightLabel() {
        return "Take Right";
    }

    public static String takeRightToolLabel() {
        return "Take Right";
    }

    public static String takeRightTooltip() {
        return "Replace the left side of the current change with the right";
    }

    /**
     * These four texts have no toolbar or tooltip form.
     */
    public static String layoutLeftBesideRightLabel() {
        return "Left Beside Right";
    }

    public static String layoutLeftOverRightLabel() {
        return "Left Over Right";
    }

    public static String showCurrentLineLabel() {
        return "Show Current Line";
    }

    public static String synchronizeScrollingLabel() {
        return "Synchronize Scrolling";
    }

    public static String previousDiffLabel() {
        return "Previous Change";
    }

    /**
     * Toolbar labels are shorter than the menu labels: Previous and Next in place of Previous
     * Change and Next Change.
     */
    public static String previousDiffToolLabel() {
        return "Previous";
    }

    public static String previousDiffTooltip() {
        return "Go to the previous change";
    }

    public static String nextDiffLabel() {
        return "Next Change";
    }

    public static String nextDiffToolLabel() {
        return "Next";
    }

    public static String nextDiffTooltip() {
        return "Go to the next change";
    }
}
