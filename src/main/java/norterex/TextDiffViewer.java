/*
 * Compares two editable text sides laid out in a sash. Each side is wrapped in a document of one
 * diff source, and edits or reloads reach the source. The source then calls linesChanged, which
 * starts a background compare. Results come back through onResult, are posted to the UI thread,
 * and are applied by show only when they come from the latest worker. show stores the change
 * ranges in the source and paints line and character marks. It also resets the navigation index
 * that goToDiff and takeChanges share.
 */
package norterex;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.custom.StyleRange;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;
import org.jetbrains.annotations.Nullable;

/**
 * The compare view: both sides in a SashForm, their changed lines and characters marked. Each
 * compare runs on a thread of its own; a newer one cancels the one before.
 */
public final class TextDiffViewer implements DiffViewer, ResultConsumer, LineChangeListener {
    private static final Color CHANGED_LINE = new Color(225, 235, 255);
    private static final Color CHANGED_TEXT = new Color(170, 200, 255);
    final SashForm sash;
    final StyledText leftText;
    final StyledText rightText;
    final DefaultDiffSource source;
    private final ContentSource content;
    private final SettingsHolder settings;
    private final UserPreferences preferences;
    private final WindowContext window;
    /**
     * Latest compare thread. It is volatile so that running builders' cancellation checks and the
     * posted result handlers see each replacement.
     */
    volatile Thread worker;
    /**
     * Null until setDisplayOptions is called; while null, paint draws no whitespace marks.
     */
    private DisplayOptions displayOptions;
    /**
     * False only until the first reload finishes.
     */
    private boolean loaded;
    /**
     * Index into the source's results of the change goToDiff last selected; -1 means none, and
     * takeChanges then does nothing.
     */
    private int current = -1;
    /**
     * Last non-empty string given to find; search does nothing while it is empty.
     */
    private String searchText = "";

    public TextDiffViewer(Composite parent, ContentSource content, SettingsHolder settings, UserPreferences preferences, WindowContext window) {
        this.content = content;
        this.settings = settings;
        this.preferences = preferences;
        this.window = window;
        this.sash = new SashForm(parent, SWT.HORIZONTAL);
        this.leftText = this.createText();
        this.rightText = this.createText();
        this.source = new DefaultDiffSource(new DiffDocument(this.leftText), new DiffDocument(this.rightText));
        // With this viewer as the source's listener, edits in either document lead to linesChanged
        // and a new compare.
        this.source.setListener(this);
        // Settings changes, such as the whitespace toggle, repaint both sides.
        settings.addListener(this::redraw);
    }

    private StyledText createText() {
        StyledText text = new StyledText(this.sash, SWT.BORDER | SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL);
        // Every edit reaches the source as changed lines, so the marks follow the text.
        text.addExtendedModifyListener(event -> {
            int start = text.getLineAtOffset(event.start);
            int end = text.getLineAtOffset(event.start + event.length);
            this.source.notifyChanged(start, end, end - start - (int) event.replacedText.chars().filter(c -> c == '\n').count());
        });
        // The flag is read on each scroll, so toggling it takes effect at once; the other side's
        // top line follows this one.
        text.getVerticalBar().addListener(SWT.Selection, event -> {
            if (this.viewSettings().getSynchronizeScrolling()) {
                (text == this.leftText ? this.rightText : this.leftText).setTopIndex(text.getTopIndex());
            }
        });
        // Repainting on caret moves keeps the current-line outline on the caret's line.
        text.addCaretListener(event -> text.redraw());
        text.addPaintListener(event -> this.paint(text, event.gc));
        return text;
    }

    /**
     * Filling both documents is an edit, which compares again.
     */
    public void reload() {
        // loaded is set only after this call, so the first fill passes false.
        this.source.compare(this.content.load(true), this.content.load(false), this.loaded, null);
        this.loaded = true;
    }

    @Override
    public void compare() {
        // Always recomputes the ranges rather than realigning the stored ones.
        this.start(true);
    }

    /**
     * Ignoring case realigns the stored ranges; comparing case again computes them anew, since
     * ignoring case dropped the ranges that differ only in case.
     */
    @Override
    public void setIgnoreCase(boolean ignoreCase) {
        this.viewSettings().setIgnoreCase(ignoreCase);
        this.start(!ignoreCase);
    }

    /**
     * Builds a fresh builder from the current view settings on each call.
     */
    private void start(boolean computeDiff) {
        DiffViewSettings viewSettings = this.viewSettings();
        DiffSettings diffSettings = new DiffSettings(viewSettings.getWhitespaceMode(), false, false, LineFormatter.STANDARD, viewSettings.getOptions());
        CompareBlockBuilder builder = new CompareBlockBuilder(this, this.source, diffSettings.toFlags(), new LineAligner(viewSettings.getIgnoreCase()), computeDiff, diffSettings.getOptions());
        // The check turns true once worker points at another thread, so a later start stops this
        // builder without interrupting it.
        Thread thread = new Thread(() -> builder.execute(() -> this.worker != Thread.currentThread()), builder.getName());
        // A daemon thread does not keep the JVM alive once the window has closed.
        thread.setDaemon(true);
        // Set before start, so the new thread's first cancellation check already sees itself as
        // current.
        this.worker = thread;
        thread.start();
    }

    @Override
    public void onResult(List ranges, @Nullable Map details, AlignedBlocks blocks, CompareBlockBuilder builder) {
        // Captured here because inside asyncExec the current thread is the UI thread.
        Thread thread = Thread.currentThread();
        this.sash.getDisplay().asyncExec(() -> {
            // Drops results from superseded compares and any that arrive after the widgets are
            // disposed.
            if (thread == this.worker && !this.sash.isDisposed()) {
                this.show(ranges, blocks);
            }
        });
    }

    private void show(List ranges, AlignedBlocks blocks) {
        // Stored first so that navigation and takeChanges use the new list.
        this.source.setResults(ranges);
        // The old index refers to the previous list.
        this.current = -1;
        for (StyledText text : new StyledText[] {this.leftText, this.rightText}) {
            // Clears every earlier style and background before marking.
            text.setStyleRange(null);
            text.setLineBackground(0, text.getLineCount(), null);
        }
        for (LineRange range : (List<LineRange>) ranges) {
            // The count is end - start + 1, so an empty side such as 4..3 colours zero lines and a
            // pure insertion marks only the other side.
            this.leftText.setLineBackground(range.leftStart(), range.leftEnd() - range.leftStart() + 1, CHANGED_LINE);
            this.rightText.setLineBackground(range.rightStart(), range.rightEnd() - range.rightStart() + 1, CHANGED_LINE);
        }
        // Character spans are marked per aligned block, on top of the line backgrounds.
        for (AlignedBlock block : (List<AlignedBlock>) blocks.blocks()) {
            mark(this.leftText, block.leftStart(), block.matrix().leftSpans());
            mark(this.rightText, block.rightStart(), block.matrix().rightSpans());
        }
    }

    /**
     * lines[i] holds the spans for line start+i, with columns relative to that line. For example,
     * a line at offset 120 with span 4..9 becomes a style range at 124 of length 5.
     */
    private static void mark(StyledText text, int start, List[] lines) {
        for (int i = 0; i < lines.length; ++i) {
            int offset = text.getOffsetAtLine(start + i);
            for (TextSpan span : (List<TextSpan>) lines[i]) {
                text.setStyleRange(new StyleRange(offset + span.getStart(), span.getEnd() - span.getStart(), null, CHANGED_TEXT));
            }
        }
    }

    @Override
    public void linesChanged(int start, int end, int delta) {
        // Any change recompares everything; the range and delta are not used.
        this.compare();
    }

    public void takeChanges(boolean left) {
        List ranges = this.source.getResults();
        // Nothing is selected, or the index is past a shorter list.
        if (this.current < 0 || this.current >= ranges.size()) {
            return;
        }
        LineRange range = (LineRange) ranges.get(this.current);
        List taken = Arrays.asList((left ? this.source.getLeftView() : this.source.getRightView()).getLines());
        // Copied into an ArrayList because the list from Arrays.asList has a fixed size and cannot
        // shrink or grow.
        List lines = new ArrayList(Arrays.asList((left ? this.source.getRightView() : this.source.getLeftView()).getLines()));
        int start = left ? range.rightStart() : range.leftStart();
        // Removes the receiving range inclusively; an empty side such as 5..4 removes nothing.
        lines.subList(start, (left ? range.rightEnd() : range.leftEnd()) + 1).clear();
        lines.addAll(start, left ? taken.subList(range.leftStart(), range.leftEnd() + 1) : taken.subList(range.rightStart(), range.rightEnd() + 1));
        // Arguments stay in left, right order. Refilling the documents is an edit, which triggers
        // the next compare.
        this.source.compare(left ? taken : lines, left ? lines : taken, true, null);
    }

    public void goToDiff(int step) {
        List ranges = this.source.getResults();
        if (ranges.isEmpty()) {
            return;
        }
        // Clamped to the list. From -1, both +1 and -1 land on 0; at the last change, +1 stays
        // there.
        this.current = Math.max(0, Math.min(ranges.size() - 1, this.current + step));
        LineRange range = (LineRange) ranges.get(this.current);
        select(this.leftText, range.leftStart(), range.leftEnd());
        select(this.rightText, range.rightStart(), range.rightEnd());
    }

    private static void select(StyledText text, int start, int end) {
        // Clamping lets an empty range at the end of the text, such as 10..9 in a 10-line text,
        // select on the last line.
        int from = text.getOffsetAtLine(Math.min(start, text.getLineCount() - 1));
        // An empty side gets a caret with no selection; otherwise the selection ends after the
        // last line's text, excluding its delimiter.
        text.setSelection(from, end < start ? from : text.getOffsetAtLine(end) + text.getLine(end).length());
    }

    /**
     * Takes SWT.HORIZONTAL for side by side or SWT.VERTICAL for stacked.
     */
    public void setOrientation(int orientation) {
        this.sash.setOrientation(orientation);
    }

    /**
     * Only stores the flag; the scroll listener reads it on the next scroll.
     */
    public void setSynchronizeScrolling(boolean synchronizeScrolling) {
        this.viewSettings().setSynchronizeScrolling(synchronizeScrolling);
    }

    public void setDisplayOptions(DisplayOptions displayOptions) {
        this.displayOptions = displayOptions;
        this.redraw();
    }

    public void redraw() {
        this.leftText.redraw();
        this.rightText.redraw();
    }

    private void paint(StyledText text, GC gc) {
        // Outlines the caret's line across the full client width.
        if (this.preferences.getBoolean("compare.showCurrentLine")) {
            int y = text.getLinePixel(text.getLineAtOffset(text.getCaretOffset()));
            gc.drawRectangle(0, y, text.getClientArea().width - 1, text.getLineHeight() - 1);
        }
        if (this.displayOptions == null || !this.displayOptions.isShowWhitespaces()) {
            return;
        }
        // Only lines from the top index to the last visible line are scanned.
        int last = text.getLineIndex(text.getClientArea().height);
        for (int line = text.getTopIndex(); line <= last; ++line) {
            int offset = text.getOffsetAtLine(line);
            String chars = text.getLine(line);
            for (int i = 0; i < chars.length(); ++i) {
                if (chars.charAt(i) == ' ' || chars.charAt(i) == '\t') {
                    Point at = text.getLocationAtOffset(offset + i);
                    // A space is shown as a middle dot and a tab as an arrow, drawn transparently
                    // at the character's location.
                    gc.drawString(chars.charAt(i) == ' ' ? "\u00b7" : "\u2192", at.x, at.y, true);
                }
            }
        }
    }

    public void copy() {
        this.focused().copy();
    }

    public void selectAll() {
        this.focused().selectAll();
    }

    public void find() {
        String text = this.window.ask("Find", this.searchText);
        // A cancelled or empty answer keeps the previous search string.
        if (text != null && !text.isEmpty()) {
            this.searchText = text;
            this.findNext();
        }
    }

    public void findNext() {
        this.search(true);
    }

    public void findPrevious() {
        this.search(false);
    }

    private void search(boolean forward) {
        StyledText text = this.focused();
        Point selection = text.getSelection();
        // Backward search starts one before the selection, so the current match is not found
        // again. In "abab" with 2..4 selected, searching back for "ab" finds 0.
        int found = forward ? text.getText().indexOf(this.searchText, selection.y) : text.getText().lastIndexOf(this.searchText, selection.x - 1);
        // With no match, the selection stays as it was.
        if (found >= 0 && !this.searchText.isEmpty()) {
            text.setSelection(found, found + this.searchText.length());
        }
    }

    public void gotoLine(int line) {
        StyledText text = this.focused();
        // line is 1-based and capped at the line count, so 50 in a 20-line text goes to line index
        // 19.
        text.setCaretOffset(text.getOffsetAtLine(Math.min(line, text.getLineCount()) - 1));
        text.showSelection();
    }

    /**
     * Only editable sides are written; true marks the left side.
     */
    public void save(ContentSource content) {
        if (this.leftText.getEditable()) {
            content.save(true, this.leftText.getText());
        }
        if (this.rightText.getEditable()) {
            content.save(false, this.rightText.getText());
        }
    }

    /**
     * When neither side has focus, actions apply to the left side.
     */
    private StyledText focused() {
        return this.rightText.isFocusControl() ? this.rightText : this.leftText;
    }

    /**
     * The holder must wrap a DiffViewSettings, or this cast fails.
     */
    private DiffViewSettings viewSettings() {
        return (DiffViewSettings) this.settings.get();
    }
}
