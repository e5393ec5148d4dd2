/*
 * A runnable handler that calls the panel's findNext when its action runs.
 */
package norterex;

public final class FindNextHandler implements Runnable {
    private final TextDiffViewer panel;

    public FindNextHandler(TextDiffViewer panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        this.panel.findNext();
    }
}
