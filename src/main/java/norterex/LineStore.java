/*
 * Holds the attachments registered with it; clear drops them all.
 */
package norterex;

import java.util.ArrayList;
import java.util.List;

public class LineStore {
    final List attachments = new ArrayList();

    public void clear() {
        this.attachments.clear();
    }
}
