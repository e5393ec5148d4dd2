package norterex;

import static norterex.CommonActions.*;
import static norterex.DiffActions.*;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Drives the text diff viewer's actions through the same bindings a menu uses, over two files
 * written to a temporary directory. The prompt is overridden to return a preset answer, so find
 * and go-to-line need no user. Each test opens the files, fires actions by id and checks file
 * content, change counts, caret offsets or sash orientation. perform waits for each background
 * compare before returning.
 */
class DiffActionsTest {
    private final Shell shell = new Shell(Display.getDefault());
    private final HandlerBindings bindings = new HandlerBindings(new ActionRegistry(), new ActionScope());
    /**
     * Returns the field answer instead of opening a dialog.
     */
    private final WindowContext window = new WindowContext(this.shell) {
        @Override
        public String ask(String title, String initial) {
            return DiffActionsTest.this.answer;
        }
    };
    @TempDir
    Path directory;
    private TextDiffViewer viewer;
    private String answer;

    @AfterEach
    void close() {
        this.shell.dispose();
    }

    private void open(String left, String right) throws IOException {
        ContentSource content = new ContentSource(Files.writeString(this.directory.resolve("left"), left), Files.writeString(this.directory.resolve("right"), right));
        SettingsHolder settings = new SettingsHolder(new DiffViewSettings());
        this.viewer = new TextDiffViewer(this.shell, content, settings, new UserPreferences(), this.window);
        installDiffActions(this.viewer, settings, content, this.window, this.bindings, new UserPreferences());
        // The first compare runs here, so every test starts with results in place.
        this.perform(REFRESH);
    }

    // Runs the action as its menu item does, waits for its compare and counts the changes.
    private int perform(ActionId id) {
        this.bindings.perform(id);
        // The non-short-circuit | dispatches one event on every pass. The loop ends only once the
        // worker has stopped and no event is pending.
        while (this.viewer.worker.isAlive() | Display.getDefault().readAndDispatch()) {
            Thread.onSpinWait();
        }
        return this.viewer.source.getResults().size();
    }

    @Test
    void takesTheLeftChangeIntoTheRightFile() throws IOException {
        this.open("a\nb\nc\nd\n", "a\nB\nc\nD\n");
        this.perform(nextDiff);
        this.perform(takeLeft);
        this.perform(SAVE);
        assertEquals(List.of("a", "b", "c", "D"), Files.readAllLines(this.directory.resolve("right")));
    }

    @Test
    void whitespaceAndCaseOptionsRecompare() throws IOException {
        this.open("a b\nsame\nx\n", "a  b\nsame\nX\n");
        // Traced: ignoreAll leaves only x/X, giving 1. ignoreCase then gives 0. ignoreNone counts
        // the extra space again, giving 1. A second ignoreCase turns case back on, giving 2. Case
        // is therefore a toggle that the whitespace choices do not reset.
        assertEquals(List.of(1, 0, 1, 2), List.of(this.perform(ignoreAll), this.perform(ignoreCase), this.perform(ignoreNone), this.perform(ignoreCase)));
    }

    @Test
    void findGotoLineAndLayoutsMoveTheView() throws IOException {
        this.open("one\ntwo\nthree\n", "one\n");
        this.answer = "o";
        // FIND goes to the "o" at offset 0. FIND_NEXT goes to the "o" in "two" at offset 6,
        // leaving the caret after it at 7.
        this.perform(FIND);
        this.perform(FIND_NEXT);
        assertEquals(7, this.viewer.leftText.getCaretOffset());
        this.answer = "3";
        this.perform(GOTO_LINE);
        assertEquals(8, this.viewer.leftText.getCaretOffset());
        this.perform(layoutLeftOverRight);
        assertEquals(SWT.VERTICAL, this.viewer.sash.getOrientation());
        this.perform(layoutLeftBesideRight);
        assertEquals(SWT.HORIZONTAL, this.viewer.sash.getOrientation());
    }

    @Test
    void groupsHoldTheirActionsInOrder() {
        ActionGroup view = new ActionGroup("view");
        addLayoutActions(view, this.bindings);
        // Null entries are separators.
        assertEquals(Arrays.asList(SAVE, null, COPY, SELECT_ALL, null, takeLeft, takeRight), ids(createPanel("panel", true, this.bindings)));
        assertEquals(Arrays.asList(previousDiff, nextDiff, null, FIND, FIND_NEXT, FIND_PREVIOUS, GOTO_LINE), ids(createNavigationPanel("navigation", this.bindings)));
        assertEquals(Arrays.asList(layoutLeftBesideRight, layoutLeftOverRight, showCurrentLine, null, ignoreNone, ignoreLeadingTrailing, ignoreAll, null, ignoreCase, null, REFRESH, SHOW_WHITESPACES, synchronizeScrolling, null, CLOSE), ids(view));
    }

    private static List ids(ActionGroup group) {
        // A null separator maps to null, so separators keep their place in the list.
        return group.entries.stream().map(entry -> entry == null ? null : entry.id).toList();
    }
}
