/*
 * Runnables that move the panel one change back (-1) or forward (+1).
 */
package norterex;

public final class DiffNavigationHandlers {
    public static Runnable previous(TextDiffViewer panel) {
        return () -> panel.goToDiff(-1);
    }

    public static Runnable next(TextDiffViewer panel) {
        return () -> panel.goToDiff(1);
    }
}
