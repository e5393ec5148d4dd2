/*
 * Copies the current change from one side into the other; with left true, the left side's lines
 * replace the right side's.
 */
package norterex;

public final class TakeChangesHandler implements Runnable {
    private final TextDiffViewer panel;
    private final boolean left;

    public TakeChangesHandler(TextDiffViewer panel, boolean left) {
        this.panel = panel;
        this.left = left;
    }

    @Override
    public void run() {
        this.panel.takeChanges(this.left);
    }
}
