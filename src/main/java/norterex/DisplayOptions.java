/*
 * Holds whether whitespace is shown; a new instance starts with it off.
 */
package norterex;

public final class DisplayOptions {
    private boolean showWhitespaces;

    public boolean isShowWhitespaces() {
        return this.showWhitespaces;
    }

    public void setShowWhitespaces(boolean showWhitespaces) {
        this.showWhitespaces = showWhitespaces;
    }
}
