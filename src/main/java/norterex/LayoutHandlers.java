/*
 * Runnables that lay the panel out horizontally (left beside right) or vertically (left over
 * right) through SWT orientation constants.
 */
package norterex;

import org.eclipse.swt.SWT;

public final class LayoutHandlers {
    public static Runnable leftBesideRight(TextDiffViewer panel) {
        return () -> panel.setOrientation(SWT.HORIZONTAL);
    }

    public static Runnable leftOverRight(TextDiffViewer panel) {
        return () -> panel.setOrientation(SWT.VERTICAL);
    }
}
