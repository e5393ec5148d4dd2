/*
 * Mutable view settings with these defaults: whitespace mode NONE, case not ignored, scrolling
 * synchronized, whitespace hidden.
 */
package norterex;

public final class DiffViewSettings {
    /**
     * One instance for the life of the settings; getDisplayOptions returns it, so changes made
     * through that result stay in effect.
     */
    private final DisplayOptions displayOptions = new DisplayOptions();
    private WhitespaceMode whitespaceMode = WhitespaceMode.NONE;
    private boolean ignoreCase;
    private boolean synchronizeScrolling = true;

    public WhitespaceMode getWhitespaceMode() {
        return this.whitespaceMode;
    }

    public void setWhitespaceMode(WhitespaceMode whitespaceMode) {
        this.whitespaceMode = whitespaceMode;
    }

    public boolean getIgnoreCase() {
        return this.ignoreCase;
    }

    public void setIgnoreCase(boolean ignoreCase) {
        this.ignoreCase = ignoreCase;
    }

    public boolean getSynchronizeScrolling() {
        return this.synchronizeScrolling;
    }

    public void setSynchronizeScrolling(boolean synchronizeScrolling) {
        this.synchronizeScrolling = synchronizeScrolling;
    }

    public DisplayOptions getDisplayOptions() {
        return this.displayOptions;
    }

    public BlockOptions getOptions() {
        // Both flags are always on, whatever the other settings hold, and each call returns a new
        // object.
        return new BlockOptions(true, true);
    }
}
