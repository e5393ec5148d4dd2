/*
 * A runnable handler that calls the panel's copy when it runs.
 */
package norterex;

public final class CopyHandler implements Runnable {
    private final TextDiffViewer panel;

    public CopyHandler(TextDiffViewer panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        this.panel.copy();
    }
}
