/*
 * Action body that writes its fixed whitespace mode into the shared view settings and then makes
 * the viewer compare again.
 */
package norterex;

public final class WhitespaceModeHandler implements Runnable {
    private final DiffViewer viewer;
    private final WhitespaceMode mode;
    private final DiffViewSettings settings;

    public WhitespaceModeHandler(DiffViewer viewer, WhitespaceMode mode, DiffViewSettings settings) {
        this.viewer = viewer;
        this.mode = mode;
        this.settings = settings;
    }

    @Override
    public void run() {
        // The mode is stored before compare runs, so the new comparison sees it.
        this.settings.setWhitespaceMode(this.mode);
        this.viewer.compare();
    }
}
