/*
 * Action handler that selects all text in the focused side, or the left side when the right lacks
 * focus.
 */
package norterex;

public final class SelectAllHandler implements Runnable {
    private final TextDiffViewer panel;

    public SelectAllHandler(TextDiffViewer panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        this.panel.selectAll();
    }
}
