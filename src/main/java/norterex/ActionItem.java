/*
 * One menu or toolbar entry: a fixed id, label and owner, plus an accelerator, icon and toolbar
 * texts set through methods that return the same item for chaining.
 */
package norterex;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;

public final class ActionItem {
    final ActionId id;
    final String label;
    final ActionContext owner;
    int accelerator;
    Image icon;
    String toolLabel;
    String tooltip;

    ActionItem(ActionId id, String label, ActionContext owner) {
        this.id = id;
        this.label = label;
        this.owner = owner;
    }

    public ActionItem withAccelerator(int modifiers, int key) {
        // SWT encodes an accelerator as modifier bits ORed with the key, e.g. MOD1 | 's'.
        this.accelerator = modifiers | key;
        return this;
    }

    /**
     * The first pair holds SWT.COMMAND and applies on the Mac; elsewhere the second applies.
     */
    public ActionItem withAccelerators(int key, int modifiers, int key2, int modifiers2) {
        // Only the SWT platform name "cocoa" selects the first pair.
        return "cocoa".equals(SWT.getPlatform()) ? this.withAccelerator(modifiers, key) : this.withAccelerator(modifiers2, key2);
    }

    public ActionItem withToolItem(Image icon, String label, String tooltip) {
        this.icon = icon;
        this.toolLabel = label;
        this.tooltip = tooltip;
        return this;
    }
}
