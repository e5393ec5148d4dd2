/*
 * Turns diff ranges between two line lists into aligned blocks as a cancellable background task.
 * compute records both sides' stamps, reads the lines through resolveRows only if those stamps
 * still hold and neither side is disposed, then either runs a fresh DiffComputer or copies the
 * source's stored ranges. buildBlocks aligns each valid range with the LineAligner and, when
 * trimming is on, trimBlock splits off whole lines at the top or bottom that align only to an
 * empty point on the other side. The resulting range list and blocks go to the ResultConsumer in
 * one call.
 */
package norterex;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CompareBlockBuilder implements BackgroundTask {
    private final ResultConsumer callback;
    private final DiffSource source;
    private final DiffFlags flags;
    private final LineAligner aligner;
    /**
     * When true, compute runs a new diff over the lines it read; when false it reuses the ranges
     * the source already holds.
     */
    private final boolean computeDiff;
    private final BlockOptions options;
    /**
     * Stamps of both sides taken at the start of compute; isUpToDate compares against them, so
     * they only mean something once compute has begun.
     */
    private long leftStamp;
    private long rightStamp;

    /**
     * Walks the ranges in order and returns a pair whose first item is the output range list and
     * whose second is the AlignedBlocks. Ranges that fail isValidRange, appear in blocked, or get
     * a null matrix from the aligner pass through unchanged. An aligned range adds one block,
     * placed at its trimmed start lines, plus its list of split ranges; if the trimmed matrix is
     * empty it adds neither.
     */
    public static ValuePair buildBlocks(LineSource lines, List results,
                                                                  Set blocked, LineAligner aligner, BlockOptions options, CancelChecker monitor) throws CancelledException{
        List blocks = new ArrayList();
        List problems = new ArrayList();
        for (LineRange range : (List<LineRange>) results) {
            if (!isValidRange(range) || blocked.contains(range)) {
                problems.add(range);
                continue;
            }
            List left = new ArrayList();
            List right = new ArrayList();
            // Range ends are inclusive, so left 3..5 copies three lines.
            for (int i = range.leftStart(); i <= range.leftEnd(); ++i) {
                left.add(lines.leftLine(i));
            }
            for (int i = range.rightStart(); i <= range.rightEnd(); ++i) {
                right.add(lines.rightLine(i));
            }
            AlignmentMatrix matrix = aligner.align(left, right, true, monitor);
            if (matrix != null) {
                ValueTriple fixed;
                if (options.isTrimEnabled()) {
                    fixed = trimBlock(range, matrix, left, right);
                } else {
                    // Without trimming the whole range stays one block and is its own single
                    // output range.
                    fixed = new ValueTriple(matrix, range, Collections.singletonList(range));
                }
                AlignmentMatrix trimmed = (AlignmentMatrix) fixed.first();
                if (!AlignmentMatrix.isEmpty(trimmed)) {
                    LineRange trimmedRange = (LineRange) fixed.second();
                    blocks.add(new AlignedBlock(trimmedRange.leftStart(), trimmedRange.rightStart(), trimmed));
                    problems.addAll((Collection) fixed.third());
                }
            } else {
                problems.add(range);
            }
            // Checked once per range after its work, so a cancellation throws CancelledException
            // out of this method and no partial result is returned.
            monitor.checkCancelled();
        }
        return new ValuePair(problems, new AlignedBlocks(blocks));
    }

    /**
     * True only when both sides hold at least one line; with inclusive ends, left 4..3 is an empty
     * side and fails.
     */
    public static boolean isValidRange(LineRange range) {
        return range.leftEnd() - range.leftStart() >= 0 && range.rightEnd() - range.rightStart() >= 0;
    }

    public CompareBlockBuilder(@NotNull ResultConsumer callback, @NotNull DiffSource source, @NotNull DiffFlags flags, @NotNull LineAligner aligner, boolean computeDiff, BlockOptions options) {
        this.callback = callback;
        this.source = source;
        this.flags = flags;
        this.aligner = aligner;
        this.computeDiff = computeDiff;
        this.options = options;
    }

    @Override
    public final String getName() {
        return "Compare-Block-Builder";
    }

    @Override
    public final void execute(@NotNull TaskMonitor indicator) {
        // A cancellation ends the task quietly: compute exits before reaching the callback, so no
        // result is delivered.
        try {
            this.compute(indicator);
        }
        catch (CancelledException ignored) {
            // cancelled by the monitor
        }
    }

    /**
     * Compares each side's current stamp with the one recorded when compute started; false means a
     * stamp has moved since then.
     */
    final boolean isUpToDate() {
        return this.source.getLeft().getStamp() == this.leftStamp && this.source.getRight().getStamp() == this.rightStamp;
    }

    /**
     * Hands the line-reading computation to DisplayExecutor with the given context and casts its
     * result; subclasses can override it to run the computation another way.
     */
    protected LinePair resolveRows(@NotNull Computation computation, @Nullable ExecutionContext context) {
        return (LinePair) DisplayExecutor.compute(computation, context);
    }

    private void compute(@NotNull final TaskMonitor monitor) throws CancelledException {
        // Stamps are recorded before the lines are read, so the check inside the computation
        // catches any stamp change between this point and the read.
        this.leftStamp = this.source.getLeft().getStamp();
        this.rightStamp = this.source.getRight().getStamp();
        LinePair rows = this.resolveRows(() -> {
            // Work continues only while both sides still have the recorded stamps.
            if (!this.isUpToDate()) {
                return null;
            }
            if (this.source.isDisposed()) {
                return null;
            }
            return new LinePair(this.source.getLeft().getLines(), this.source.getRight().getLines());
        }, null);
        // Null means the sides went stale or were disposed; the task then ends without calling the
        // callback.
        if (rows == null) {
            return;
        }
        // Adapts the monitor so the diff and alignment steps throw CancelledException once
        // cancellation is requested.
        CancelChecker indicator = () -> {
            if (monitor.isCancelled()) {
                throw new CancelledException();
            }
        };
        // Chooses between a fresh diff of the read lines, using the precise option from
        // BlockOptions, and a new list copied from the source's stored ranges.
        List results = this.computeDiff ? new DiffComputer(rows, this.flags, indicator, this.options.isPreciseDiff()).compute() : new ArrayList(this.source.getResults());
        // No ranges are blocked here, so only invalid or unalignable ranges pass through
        // untouched.
        ValuePair pair = buildBlocks(rows, results, new HashSet(), this.aligner, this.options, indicator);
        // The details map is always null from this path, and the builder passes itself along with
        // the results.
        this.callback.onResult((List)pair.first(), null, (AlignedBlocks)pair.second(), this);
    }

    /**
     * Splits a range whose matrix has whole lines on one side aligned only to a zero-width point
     * at the very start or end of the other side. Those lines become a leading or trailing range
     * with an empty other side, and the anchoring point is removed from the other side's spans.
     * Returns the trimmed matrix, the remaining core range, and the ordered list of leading, core
     * and trailing ranges.
     */
    private static ValueTriple trimBlock(LineRange range, AlignmentMatrix matrix, List left, List right) {
        List[] leftSpans = matrix.leftSpans();
        // The matrix must hold one span list per line in the range, e.g. five span lists for left
        // 10..14.
        Checks.verify(leftSpans.length == range.leftEnd() - range.leftStart() + 1);
        List[] rightSpans = matrix.rightSpans();
        Checks.verify(rightSpans.length == range.rightEnd() - range.rightStart() + 1);
        LineRange block = range;
        TextSpan leftAnchor = findLeadingMatch(leftSpans, left);
        TextSpan rightAnchor = findLeadingMatch(rightSpans, right);
        // Each side is counted against the anchor found on the other side: left lines hang off a
        // point at the start of the right side, and the reverse.
        int leadingLeft = countLeadingMatches(leftSpans, left, rightAnchor);
        int leadingRight = countLeadingMatches(rightSpans, right, leftAnchor);
        // Only one side may have leading lines; Checks.verify enforces it.
        Checks.verify(leadingLeft == 0 || leadingRight == 0);
        LineRange leadingRange = null;
        if (leadingLeft > 0) {
            // Example: left 10..14, right 20..22 with leadingLeft 2 gives a leading range left
            // 10..11 with empty right 20..19, and a core of left 12..14, right 20..22.
            leadingRange = new LineRange(block.leftStart(), block.leftStart() + leadingLeft - 1, block.rightStart(), block.rightStart() - 1);
            block = new LineRange(block.leftStart() + leadingLeft, block.leftEnd(), block.rightStart(), block.rightEnd());
            // The removal runs as the argument of Checks.verify, so it happens whenever this
            // branch runs; the anchor must be present because the lines hanging off it leave the
            // block.
            Checks.verify(rightSpans[0].remove(rightAnchor));
            // The span array and text list are shifted so the trailing search below indexes the
            // core block from zero.
            leftSpans = Arrays.copyOfRange(leftSpans, leadingLeft, leftSpans.length);
            left = left.subList(leadingLeft, left.size());
        } else if (leadingRight > 0) {
            leadingRange = new LineRange(block.leftStart(), block.leftStart() - 1, block.rightStart(), block.rightStart() + leadingRight - 1);
            block = new LineRange(block.leftStart(), block.leftEnd(), block.rightStart() + leadingRight, block.rightEnd());
            Checks.verify(leftSpans[0].remove(leftAnchor));
            rightSpans = Arrays.copyOfRange(rightSpans, leadingRight, rightSpans.length);
            right = right.subList(leadingRight, right.size());
        }
        // Anchors are looked up again on the possibly shortened arrays.
        leftAnchor = findTrailingMatch(leftSpans, left);
        rightAnchor = findTrailingMatch(rightSpans, right);
        int trailingLeft = countTrailingMatches(leftSpans, left, rightAnchor);
        int trailingRight = countTrailingMatches(rightSpans, right, leftAnchor);
        // A count equal to length minus one means no trailing lines on that side; at most one side
        // may have any.
        Checks.verify(trailingLeft == leftSpans.length - 1 || trailingRight == rightSpans.length - 1);
        LineRange trailingRange = null;
        if (trailingLeft < leftSpans.length - 1) {
            // Example: three left span lists with trailingLeft 1 put left index 2 into the
            // trailing range, paired with an empty right side just past rightEnd, and end the core
            // at leftStart plus 1.
            trailingRange = new LineRange(block.leftStart() + trailingLeft + 1, block.leftEnd(), block.rightEnd() + 1, block.rightEnd());
            block = new LineRange(block.leftStart(), block.leftStart() + trailingLeft, block.rightStart(), block.rightEnd());
            Checks.verify(rightSpans[rightSpans.length - 1].remove(rightAnchor));
            // Only the span array is cut here; the text list is not read again after this point.
            leftSpans = Arrays.copyOfRange(leftSpans, 0, trailingLeft + 1);
        } else if (trailingRight < rightSpans.length - 1) {
            trailingRange = new LineRange(block.leftEnd() + 1, block.leftEnd(), block.rightStart() + trailingRight + 1, block.rightEnd());
            block = new LineRange(block.leftStart(), block.leftEnd(), block.rightStart(), block.rightStart() + trailingRight);
            Checks.verify(leftSpans[leftSpans.length - 1].remove(leftAnchor));
            rightSpans = Arrays.copyOfRange(rightSpans, 0, trailingRight + 1);
        }
        ArrayList<LineRange> ranges = new ArrayList<LineRange>();
        if (leadingRange != null) {
            ranges.add(leadingRange);
        }
        ranges.add(block);
        if (trailingRange != null) {
            ranges.add(trailingRange);
        }
        return new ValueTriple(new AlignmentMatrix(leftSpans, rightSpans), block, ranges);
    }

    @Nullable
    private static TextSpan findLeadingMatch(List[] lines, List texts) {
        Checks.verify(lines.length == texts.size());
        List first = lines[0];
        if (first.isEmpty()) {
            return null;
        }
        TextSpan span = (TextSpan)first.get(0);
        if (span.getStart() == span.getEnd() && span.getStart() == 0) {
            return span;
        }
        return null;
    }

    /**
     * Counts lines from the top whose single span belongs to a match whose group anchor is the
     * given span, compared by identity, and covers the line from 0 to its length. A null anchor
     * gives 0. If every line qualifies it returns length minus one, so at least one line stays in
     * the block; three qualifying lines give 2.
     */
    private static int countLeadingMatches(List[] lines, List texts, @Nullable TextSpan anchor) {
        int i = 0;
        if (anchor == null) {
            return i;
        }
        while (i < lines.length) {
            List line = lines[i];
            if (line.size() != 1) {
                return i;
            }
            TextSpan span = (TextSpan)line.get(0);
            if (span.getMatch().getGroup().getAnchor() != anchor) {
                return i;
            }
            String text = (String)texts.get(i);
            if (span.getStart() != 0 || span.getEnd() != text.length()) {
                return i;
            }
            ++i;
        }
        return i - 1;
    }

    @Nullable
    private static TextSpan findTrailingMatch(List[] lines, List texts) {
        Checks.verify(lines.length == texts.size());
        List last = lines[lines.length - 1];
        if (last.isEmpty()) {
            return null;
        }
        TextSpan span = (TextSpan)last.get(last.size() - 1);
        if (span.getStart() == span.getEnd() && span.getStart() == ((String)texts.get(texts.size() - 1)).length()) {
            return span;
        }
        return null;
    }

    /**
     * Mirrors countLeadingMatches from the bottom and returns the index of the last line that
     * stays in the block; length minus one means nothing is trimmed, and if every line qualifies
     * it returns 0, keeping the first line.
     */
    private static int countTrailingMatches(List[] lines, List texts, @Nullable TextSpan anchor) {
        int i = lines.length - 1;
        if (anchor == null) {
            return i;
        }
        while (i >= 0) {
            List line = lines[i];
            if (line.size() != 1) {
                return i;
            }
            TextSpan span = (TextSpan)line.get(0);
            if (span.getMatch().getGroup().getAnchor() != anchor) {
                return i;
            }
            String text = (String)texts.get(i);
            if (span.getStart() != 0 || span.getEnd() != text.length()) {
                return i;
            }
            --i;
        }
        return i + 1;
    }
}
