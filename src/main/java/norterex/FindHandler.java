/*
 * A runnable handler that calls the panel's find when it runs.
 */
package norterex;

public final class FindHandler implements Runnable {
    private final TextDiffViewer panel;

    public FindHandler(TextDiffViewer panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        this.panel.find();
    }
}
