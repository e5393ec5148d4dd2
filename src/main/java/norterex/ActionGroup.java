/*
 * Keeps an ordered list of action items and separators and turns it into SWT menu or toolbar items
 * whose selection calls the item's owner with the item's id. CommonActions appends to the list
 * directly, so the group must be complete before either fill method runs.
 */
package norterex;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Item;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;

public final class ActionGroup {
    /**
     * A null entry marks a separator.
     */
    final List<ActionItem> entries = new ArrayList<>();

    public ActionGroup(String place) {
    }

    public void addSeparator() {
        this.entries.add(null);
    }

    /**
     * Each call adds new items at the end of the menu and removes none, so filling one menu twice
     * lists every action twice.
     */
    public void fill(Menu menu) {
        for (ActionItem entry : this.entries) {
            MenuItem item = new MenuItem(menu, entry == null ? SWT.SEPARATOR : SWT.PUSH);
            if (entry != null) {
                item.setText(entry.label);
                item.setAccelerator(entry.accelerator);
                this.connect(item, entry);
            }
        }
    }

    public void fill(ToolBar toolBar) {
        for (ActionItem entry : this.entries) {
            ToolItem item = new ToolItem(toolBar, entry == null ? SWT.SEPARATOR : SWT.PUSH);
            if (entry != null) {
                // Toolbar items fall back to the menu label when no tool label was set.
                item.setText(entry.toolLabel != null ? entry.toolLabel : entry.label);
                item.setToolTipText(entry.tooltip);
                item.setImage(entry.icon);
                this.connect(item, entry);
            }
        }
    }

    private void connect(Item item, ActionItem entry) {
        item.addListener(SWT.Selection, event -> entry.owner.perform(entry.id));
    }
}
