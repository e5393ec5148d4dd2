/*
 * Defines the compare view's action ids and fills ActionGroups with them, taking labels, icons and
 * keyboard accelerators from CompareTexts, WhitespaceTexts and CompareIcons. The create and add
 * methods only lay out groups; the bind and install methods attach handlers for the same ids to a
 * TextDiffViewer through HandlerBindings or an ActionRegistry within a scope. installDiffActions
 * is the full wiring and calls the other binding helpers itself.
 */
package norterex;

import org.eclipse.swt.SWT;
import org.jetbrains.annotations.NotNull;

public final class DiffActions {
    /**
     * Ids are made from fixed strings, and the same id objects serve both when building groups and
     * when binding handlers.
     */
    public static final ActionId takeLeft = ActionId.of("edit-take-left");
    public static final ActionId takeLeftRight = ActionId.of("edit-take-left-right");
    public static final ActionId takeRight = ActionId.of("edit-take-right");
    public static final ActionId takeRightLeft = ActionId.of("edit-take-right-left");
    public static final ActionId ignoreNone = ActionId.of("view-ignore-whitespaces-none");
    public static final ActionId ignoreLeadingTrailing = ActionId.of("view-ignore-whitespaces-leading-trailing");
    public static final ActionId ignoreAll = ActionId.of("view-ignore-whitespaces-all");
    public static final ActionId ignoreCase = ActionId.of("edit-ignore-case-changes");
    public static final ActionId layoutLeftBesideRight = ActionId.of("view-layout-left-beside-right");
    public static final ActionId layoutLeftOverRight = ActionId.of("view-layout-left-over-right");
    public static final ActionId showCurrentLine = ActionId.of("view-show-current-line-control");
    public static final ActionId synchronizeScrolling = ActionId.of("view-synchronize-scrolling");
    public static final ActionId previousDiff = ActionId.of("goto-previous-diff");
    public static final ActionId nextDiff = ActionId.of("goto-next-diff");

    /**
     * Builds a group in the order leading actions, edit actions, take actions, with a separator
     * between each part.
     */
    public static ActionGroup createPanel(String place, boolean needsEditorBindings, ActionContext owner) {
        ActionGroup group = new ActionGroup(place);
        CommonActions.addLeadingActions(group, owner);
        group.addSeparator();
        CommonActions.addEditActions(group, needsEditorBindings, owner);
        group.addSeparator();
        addTakeActions(group, owner);
        return group;
    }

    public static void addTakeActions(ActionGroup group, ActionContext owner) {
        // two key code and modifier mask pairs per action
        CommonActions.addAction(group, owner, takeLeft, CompareTexts.takeLeftLabel()).withAccelerators(SWT.ARROW_RIGHT, SWT.COMMAND | SWT.CTRL, SWT.ARROW_RIGHT, SWT.ALT).withToolItem(CompareIcons.takeLeft(), CompareTexts.takeLeftToolLabel(), CompareTexts.takeLeftTooltip());
        CommonActions.addAction(group, owner, takeRight, CompareTexts.takeRightLabel()).withAccelerators(SWT.ARROW_LEFT, SWT.COMMAND | SWT.CTRL, SWT.ARROW_LEFT, SWT.ALT).withToolItem(CompareIcons.takeRight(), CompareTexts.takeRightToolLabel(), CompareTexts.takeRightTooltip());
    }

    public static void addLayoutActions(ActionGroup group, ActionContext owner) {
        // withAccelerator takes the modifier mask first and the key second, the reverse of
        // withAccelerators; these bind Ctrl+Shift+1, Ctrl+Shift+2 and Ctrl+Shift+0.
        CommonActions.addAction(group, owner, layoutLeftBesideRight, CompareTexts.layoutLeftBesideRightLabel()).withAccelerator(SWT.CTRL | SWT.SHIFT, '1');
        CommonActions.addAction(group, owner, layoutLeftOverRight, CompareTexts.layoutLeftOverRightLabel()).withAccelerator(SWT.CTRL | SWT.SHIFT, '2');
        CommonActions.addAction(group, owner, showCurrentLine, CompareTexts.showCurrentLineLabel()).withAccelerator(SWT.CTRL | SWT.SHIFT, '0');
        group.addSeparator();
        addIgnoreActions(group, owner);
        group.addSeparator();
        TextViewActions.addViewActions(group, owner);
        CommonActions.addDisplayActions(group, owner);
        CommonActions.addAction(group, owner, synchronizeScrolling, CompareTexts.synchronizeScrollingLabel());
        group.addSeparator();
        CommonActions.addTrailingActions(group, owner);
    }

    public static void addIgnoreActions(ActionGroup group, ActionContext owner) {
        // The three whitespace modes are listed together, with case handling set apart by a
        // separator.
        CommonActions.addAction(group, owner, ignoreNone, WhitespaceTexts.ignoreNoneLabel());
        CommonActions.addAction(group, owner, ignoreLeadingTrailing, WhitespaceTexts.ignoreLeadingTrailingLabel());
        CommonActions.addAction(group, owner, ignoreAll, WhitespaceTexts.ignoreAllLabel());
        group.addSeparator();
        CommonActions.addAction(group, owner, ignoreCase, WhitespaceTexts.ignoreCaseLabel());
    }

    public static void bindWhitespaceActions(@NotNull final DiffViewer viewer, @NotNull final DiffViewSettings settings, @NotNull ActionRegistry registry, @NotNull ActionScope scope) {
        // Each whitespace id gets its own handler carrying the matching WhitespaceMode, all
        // sharing one settings object.
        registry.register(ignoreNone, new WhitespaceModeHandler(viewer, WhitespaceMode.NONE, settings), scope);
        registry.register(ignoreLeadingTrailing, new WhitespaceModeHandler(viewer, WhitespaceMode.LEADING_TRAILING, settings), scope);
        registry.register(ignoreAll, new WhitespaceModeHandler(viewer, WhitespaceMode.ALL, settings), scope);
    }

    public static void bindIgnoreCaseActions(@NotNull DiffViewer viewer, @NotNull DiffViewSettings settings, @NotNull ActionRegistry registry, @NotNull ActionScope scope) {
        // Registers the whitespace handlers as well, so callers need only this method for both
        // whitespace and case handling.
        bindWhitespaceActions(viewer, settings, registry, scope);
        registry.register(ignoreCase, new IgnoreCaseHandler(viewer, settings.getIgnoreCase()), scope);
    }

    public static ActionGroup createNavigationPanel(String place, ActionContext owner) {
        ActionGroup group = new ActionGroup(place);
        addNavigationActions(owner, group);
        group.addSeparator();
        CommonActions.addSearchActions(group, owner);
        return group;
    }

    public static void addNavigationActions(ActionContext owner, ActionGroup group) {
        CommonActions.addAction(group, owner, previousDiff, CompareTexts.previousDiffLabel()).withAccelerator(SWT.SHIFT, SWT.F6).withToolItem(CompareIcons.previousDiff(), CompareTexts.previousDiffToolLabel(), CompareTexts.previousDiffTooltip());
        // A modifier mask of 0 makes plain F6 go to the next difference, while Shift+F6 goes to
        // the previous one.
        CommonActions.addAction(group, owner, nextDiff, CompareTexts.nextDiffLabel()).withAccelerator(0, SWT.F6).withToolItem(CompareIcons.nextDiff(), CompareTexts.nextDiffToolLabel(), CompareTexts.nextDiffTooltip());
    }

    /**
     * Adds only the two navigation ids to the set, with no handlers or accelerators.
     */
    public static void registerNavigationActions(ActionIdSet group) {
        group.add(previousDiff);
        group.add(nextDiff);
    }

    public static void installDiffActions(@NotNull TextDiffViewer panel, @NotNull SettingsHolder mode, @NotNull ContentSource source,
            @NotNull WindowContext shell, @NotNull HandlerBindings bindings, @NotNull UserPreferences settings) {
        // mode must hold a DiffViewSettings, since it is cast for the ignore and scrolling
        // handlers and again in installViewerActions; any other type throws ClassCastException.
        bindings.bind(CommonActions.COPY, new CopyHandler(panel));
        bindings.bind(CommonActions.SELECT_ALL, new SelectAllHandler(panel));
        bindings.bind(CommonActions.FIND, new FindHandler(panel));
        bindings.bind(CommonActions.FIND_NEXT, new FindNextHandler(panel));
        bindings.bind(CommonActions.FIND_PREVIOUS, new FindPreviousHandler(panel));
        // true is passed for takeLeft and false for takeRight, the only difference between the two
        // handlers.
        bindings.bind(takeLeft, new TakeChangesHandler(panel, true));
        bindings.bind(takeRight, new TakeChangesHandler(panel, false));
        bindIgnoreCaseActions(panel, (DiffViewSettings) mode.get(), bindings.registry(), bindings.scope());
        bindings.bind(layoutLeftBesideRight, LayoutHandlers.leftBesideRight(panel));
        bindings.bind(layoutLeftOverRight, LayoutHandlers.leftOverRight(panel));
        // Tied to the preference key compare.showCurrentLine in the given preferences.
        bindings.bind(showCurrentLine, new PreferenceToggleHandler(panel, settings, "compare.showCurrentLine"));
        bindings.bind(synchronizeScrolling, new SynchronizeScrollingHandler(panel, ((DiffViewSettings) mode.get()).getSynchronizeScrolling()));
        installViewerActions(panel, mode, shell, bindings.registry(), bindings.scope());
        CommonActions.registerContentHandlers(panel, true, source, shell, bindings.registry(), bindings.scope());
        bindings.bind(CommonActions.GOTO_LINE, new GotoLineHandler(panel, shell));
        bindings.bind(previousDiff, DiffNavigationHandlers.previous(panel));
        bindings.bind(nextDiff, DiffNavigationHandlers.next(panel));
    }

    public static void installViewerActions(@NotNull TextDiffViewer panel, @NotNull SettingsHolder mode, @NotNull WindowContext shell, ActionRegistry registry, ActionScope scope) {
        // Registers the general viewer handlers with the settings' display options and a created
        // viewer handler, then a separate handler for showing whitespace.
        CommonActions.registerViewerHandlers(panel, ((DiffViewSettings) mode.get()).getDisplayOptions(), true, shell,
            ViewerHandlers.createViewerHandler(panel, mode, shell), registry, scope);
        registry.register(CommonActions.SHOW_WHITESPACES, ViewerHandlers.createWhitespaceHandler(mode), scope);
    }
}
