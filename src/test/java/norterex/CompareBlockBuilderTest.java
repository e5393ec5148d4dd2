package norterex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * Runs CompareBlockBuilder on a background thread against a source whose two documents live in a
 * hidden SWT shell. The callback captures the reported line ranges and aligned blocks. A subclass
 * adds rightEdits to the right document's stamp just before rows are resolved, so a test can make
 * that document look edited while the comparison runs.
 */
class CompareBlockBuilderTest {
    private final Shell shell = new Shell(Display.getDefault());
    private final DiffDocument rightDocument = new DiffDocument(new StyledText(this.shell, SWT.MULTI));
    private final DefaultDiffSource source = new DefaultDiffSource(new DiffDocument(new StyledText(this.shell, SWT.MULTI)), this.rightDocument);
    private AlignedBlocks blocks;
    private int rightEdits;

    @AfterEach
    void close() {
        this.shell.dispose();
    }

    /**
     * Both BlockOptions flags take the same precise value.
     */
    private static DiffSettings settings(WhitespaceMode mode, boolean precise) {
        return new DiffSettings(mode, false, false, LineFormatter.STANDARD, new BlockOptions(precise, precise));
    }

    private List run(List left, List right, DiffSettings settings, boolean ignoreCase, boolean computeDiff, TaskMonitor monitor) {
        // The source receives both line lists first, and the builder reads its input from the
        // source.
        this.source.compare(left, right, false, null);
        // The result stays null when the callback never runs, which the cancel and stamp cases
        // assert.
        List[] ranges = new List[1];
        CompareBlockBuilder builder = new CompareBlockBuilder((result, details, blocks, self) -> {
            ranges[0] = result;
            this.blocks = blocks;
        }, this.source, settings.toFlags(), new LineAligner(ignoreCase), computeDiff, settings.getOptions()) {
            @Override
            protected LinePair resolveRows(Computation computation, ExecutionContext context) {
                // With rightEdits at 1, the stamp no longer matches the one seen before the
                // comparison, and the last test expects no result.
                rightDocument.stamp += rightEdits;
                return super.resolveRows(computation, context);
            }
        };
        // execute runs off the UI thread, and the loop keeps dispatching display events so any
        // work the builder hands to the display thread can run.
        Thread thread = new Thread(() -> builder.execute(monitor));
        thread.start();
        while (thread.isAlive()) {
            Display.getDefault().readAndDispatch();
        }
        return ranges[0];
    }

    private List run(List left, List right, WhitespaceMode mode) {
        return this.run(left, right, settings(mode, true), false, true, () -> false);
    }

    @Test
    void splitsDeletedLinesOffAChangedLine() {
        // Ends are inclusive, and an empty side is shown as end = start - 1. Lines "a" and "b" are
        // deleted against nothing, as (0,1,0,-1), and "x1" changes to "x2", as (2,2,0,0). The
        // changed line's block marks characters 1 to 2, the differing digit.
        assertEquals(List.of(new LineRange(0, 1, 0, -1), new LineRange(2, 2, 0, 0)), this.run(List.of("a", "b", "x1", "c"), List.of("x2", "c"), WhitespaceMode.NONE));
        assertEquals(1, this.blocks.blocks().size());
        AlignedBlock block = (AlignedBlock) this.blocks.blocks().get(0);
        assertEquals(List.of(2, 0), List.of(block.leftStart(), block.rightStart()));
        for (List[] side : new List[][] {block.matrix().leftSpans(), block.matrix().rightSpans()}) {
            TextSpan span = (TextSpan) side[0].get(0);
            assertEquals(List.of(1, 1, 1, 2), List.of(side.length, side[0].size(), span.getStart(), span.getEnd()));
        }
    }

    @Test
    void whitespaceModesDropOnlyTheirWhitespace() {
        // ALL treats "a b" and " ab\t" as equal. LEADING_TRAILING treats " a b" and "a b " as
        // equal but keeps the inner space, so "a b" against "ab" still gives one range.
        assertEquals(List.of(), this.run(List.of("a b"), List.of(" ab\t"), WhitespaceMode.ALL));
        assertEquals(List.of(), this.run(List.of(" a b"), List.of("a b "), WhitespaceMode.LEADING_TRAILING));
        assertEquals(1, this.run(List.of("a b"), List.of("ab"), WhitespaceMode.LEADING_TRAILING).size());
    }

    @Test
    void ignoredCaseStoredRangesCancellingAndImpreciseDiff() {
        assertEquals(List.of(), this.run(List.of("Abc"), List.of("aBc"), settings(WhitespaceMode.NONE, true), true, true, () -> false));
        this.source.setResults(List.of(new LineRange(0, 1, 0, 1)));
        // With computeDiff false, the ranges already stored on the source come back as they are,
        // not the computed (1,1,1,1).
        assertEquals(List.of(new LineRange(0, 1, 0, 1)), this.run(List.of("a", "x"), List.of("a", "y"), settings(WhitespaceMode.NONE, true), false, false, () -> false));
        // A monitor that reports cancellation means the callback never fires.
        assertNull(this.run(List.of("a"), List.of("b"), settings(WhitespaceMode.NONE, true), false, true, () -> true));
        assertEquals(List.of(new LineRange(1, 2, 1, 3)), this.run(List.of("a", "b", "c", "d"), List.of("a", "x", "c", "y", "d"), settings(WhitespaceMode.NONE, false), false, true, () -> false));
        this.rightEdits = 1;
        assertNull(this.run(List.of("a"), List.of("b"), WhitespaceMode.NONE));
    }
}
