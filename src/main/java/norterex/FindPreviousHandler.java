/*
 * A runnable handler that calls the panel's findPrevious when its action runs.
 */
package norterex;

public final class FindPreviousHandler implements Runnable {
    private final TextDiffViewer panel;

    public FindPreviousHandler(TextDiffViewer panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        this.panel.findPrevious();
    }
}
