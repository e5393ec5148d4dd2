/*
 * Defines the shared action ids and helpers that append matching items to an ActionGroup and
 * register handlers for them in an ActionRegistry. The add methods only build entries; choosing
 * one runs nothing until a handler is registered under the same scope that the owning
 * ActionContext looks in, and HandlerBindings skips ids that have no handler.
 */
package norterex;

import org.eclipse.swt.SWT;

public final class CommonActions {
    public static final ActionId SAVE = ActionId.of("file-save");
    public static final ActionId REFRESH = ActionId.of("view-refresh");
    public static final ActionId CLOSE = ActionId.of("window-close");
    public static final ActionId COPY = ActionId.of("edit-copy");
    public static final ActionId SELECT_ALL = ActionId.of("edit-select-all");
    public static final ActionId FIND = ActionId.of("edit-find");
    public static final ActionId FIND_NEXT = ActionId.of("edit-find-next");
    public static final ActionId FIND_PREVIOUS = ActionId.of("edit-find-previous");
    public static final ActionId GOTO_LINE = ActionId.of("goto-line");
    public static final ActionId SHOW_WHITESPACES = ActionId.of("view-show-whitespaces");

    /**
     * Appends to the group's own list and returns the item, so callers can chain accelerator or
     * toolbar settings.
     */
    public static ActionItem addAction(ActionGroup group, ActionContext owner, ActionId id, String label) {
        ActionItem item = new ActionItem(id, label, owner);
        group.entries.add(item);
        return item;
    }

    public static void addLeadingActions(ActionGroup group, ActionContext owner) {
        // SWT.MOD1 is Command on the Mac and Ctrl elsewhere, so this gives Cmd+S or Ctrl+S.
        addAction(group, owner, SAVE, "Save").withAccelerator(SWT.MOD1, 's');
    }

    public static void addEditActions(ActionGroup group, boolean needsEditorBindings, ActionContext owner) {
        ActionItem copy = addAction(group, owner, COPY, "Copy");
        ActionItem selectAll = addAction(group, owner, SELECT_ALL, "Select All");
        // Without editor bindings, Copy and Select All get no shortcut, but the items are still
        // listed and can be chosen.
        if (needsEditorBindings) {
            copy.withAccelerator(SWT.MOD1, 'c');
            selectAll.withAccelerator(SWT.MOD1, 'a');
        }
    }

    public static void addSearchActions(ActionGroup group, ActionContext owner) {
        addAction(group, owner, FIND, "Find...").withAccelerator(SWT.MOD1, 'f');
        // F3 alone moves to the next match, and Shift+F3 to the previous one.
        addAction(group, owner, FIND_NEXT, "Find Next").withAccelerator(0, SWT.F3);
        addAction(group, owner, FIND_PREVIOUS, "Find Previous").withAccelerator(SWT.SHIFT, SWT.F3);
        addAction(group, owner, GOTO_LINE, "Go to Line...").withAccelerator(SWT.MOD1, 'l');
    }

    public static void addDisplayActions(ActionGroup group, ActionContext owner) {
        addAction(group, owner, SHOW_WHITESPACES, "Show Whitespace");
    }

    public static void addTrailingActions(ActionGroup group, ActionContext owner) {
        addAction(group, owner, CLOSE, "Close").withAccelerator(SWT.MOD1, 'w');
    }

    public static void registerContentHandlers(TextDiffViewer panel, boolean editable, ContentSource source, WindowContext window, ActionRegistry registry, ActionScope scope) {
        // Read-only panels get no Save handler in this scope.
        if (editable) {
            registry.register(SAVE, () -> panel.save(source), scope);
        }
    }

    public static void registerViewerHandlers(TextDiffViewer panel, DisplayOptions options, boolean closeable, WindowContext window, Runnable viewerHandler, ActionRegistry registry, ActionScope scope) {
        panel.setDisplayOptions(options);
        registry.register(REFRESH, viewerHandler, scope);
        // Close is bound only for closeable windows, and then it calls the window's close.
        if (closeable) {
            registry.register(CLOSE, window::close, scope);
        }
    }
}
