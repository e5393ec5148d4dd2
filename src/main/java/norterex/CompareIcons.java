/*
 * Supplies toolbar icons for the compare actions; each method creates a new blank 16 by 16 image
 * on the default display, which the receiver must dispose.
 */
package norterex;

import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;

public final class CompareIcons {
    public static Image takeLeft() {
        return blank();
    }

    public static Image takeRight() {
        return blank();
    }

    public static Image previousDiff() {
        return blank();
    }

    public static Image nextDiff() {
        return blank();
    }

    private static Image blank() {
        return new Image(Display.getDefault(), 16, 16);
    }
}
