/*
 * Toggles synchronized scrolling from its own copy of the flag, seeded at construction, and pushes
 * each new value to the viewer's settings.
 */
package norterex;

public final class SynchronizeScrollingHandler implements Runnable {
    private final TextDiffViewer panel;
    private boolean value;

    public SynchronizeScrollingHandler(TextDiffViewer panel, boolean value) {
        this.panel = panel;
        this.value = value;
    }

    @Override
    public void run() {
        this.value = !this.value;
        this.panel.setSynchronizeScrolling(this.value);
    }
}
