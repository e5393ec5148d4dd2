/*
 * Toggles case-insensitive comparison: each run flips its own flag and sends it to the viewer, so
 * the initial value must match the viewer's state.
 */
package norterex;

public final class IgnoreCaseHandler implements Runnable {
    private final DiffViewer viewer;
    private boolean ignoreCase;

    public IgnoreCaseHandler(DiffViewer viewer, boolean ignoreCase) {
        this.viewer = viewer;
        this.ignoreCase = ignoreCase;
    }

    @Override
    public void run() {
        this.ignoreCase = !this.ignoreCase;
        this.viewer.setIgnoreCase(this.ignoreCase);
    }
}
