/*
 * Asks for a line number and moves the panel there. Only 1 to 999,999,999 is accepted, which
 * always fits an int, so parseInt cannot fail; a null answer or other input does nothing.
 */
package norterex;

public final class GotoLineHandler implements Runnable {
    private final TextDiffViewer panel;
    private final WindowContext window;

    public GotoLineHandler(TextDiffViewer panel, WindowContext window) {
        this.panel = panel;
        this.window = window;
    }

    @Override
    public void run() {
        String answer = this.window.ask("Go to Line", "");
        if (answer != null && answer.strip().matches("[1-9]\\d{0,8}")) {
            this.panel.gotoLine(Integer.parseInt(answer.strip()));
        }
    }
}
