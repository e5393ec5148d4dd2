/*
 * Adds a Refresh action with the F5 accelerator and no modifier to an action group.
 */
package norterex;

import org.eclipse.swt.SWT;

public final class TextViewActions {
    public static void addViewActions(ActionGroup group, ActionContext owner) {
        CommonActions.addAction(group, owner, CommonActions.REFRESH, "Refresh").withAccelerator(0, SWT.F5);
    }
}
