/*
 * Aligns two line lists character by character. Both are joined with "\n" and compared with
 * DiffComputer.unmatchedRuns, and each unmatched run becomes spans on the lines it covers.
 * Newlines take part in the matching, but no span includes one.
 */
package norterex;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class LineAligner {
    /**
     * Limit on the alignment's cell table, counted as left length times right length.
     */
    private static final long MAX_CELLS = 4_000_000;
    private final boolean ignoreCase;

    public LineAligner(boolean ignoreCase) {
        this.ignoreCase = ignoreCase;
    }

    /**
     * Each run of unmatched characters between two matches is one change with one SpanGroup, cut
     * into one span per line it touches. A side without characters in a change gets a zero-width
     * span there, the group's anchor. Each span is matched with the first span of the other side.
     */
    @Nullable
    public AlignmentMatrix align(List left, List right, boolean byChars, CancelChecker checker) throws CancelledException {
        String leftText = String.join("\n", left);
        String rightText = String.join("\n", right);
        // The long cast keeps the product exact: 50,000 by 50,000 characters is 2.5 billion,
        // beyond int, and returns null just as a disabled character mode does.
        if (!byChars || (long) leftText.length() * rightText.length() > MAX_CELLS) {
            return null;
        }
        List[] leftSpans = newLines(left.size());
        List[] rightSpans = newLines(right.size());
        for (int[] run : DiffComputer.unmatchedRuns(leftText.length(), rightText.length(), (i, j) -> this.same(leftText.charAt(i), rightText.charAt(j)), checker)) {
            SpanGroup group = new SpanGroup();
            List leftPart = cut(leftText, run[0], run[1], group, leftSpans);
            List rightPart = cut(rightText, run[2], run[3], group, rightSpans);
            for (TextSpan span : (List<TextSpan>) leftPart) {
                // Cross-linking needs a first span on each side; cut always returns at least one,
                // the anchor when that side is empty.
                span.match = (TextSpan) rightPart.get(0);
            }
            for (TextSpan span : (List<TextSpan>) rightPart) {
                span.match = (TextSpan) leftPart.get(0);
            }
        }
        return new AlignmentMatrix(leftSpans, rightSpans);
    }

    private boolean same(char left, char right) {
        return left == right || this.ignoreCase && Character.toLowerCase(left) == Character.toLowerCase(right);
    }

    private static List[] newLines(int count) {
        List[] lines = new List[count];
        for (int i = 0; i < count; ++i) {
            lines[i] = new ArrayList();
        }
        return lines;
    }

    private static List cut(String text, int start, int end, SpanGroup group, List[] lines) {
        // The line index counts newlines before start, and lineStart is just past the last of
        // them; for start 0, lastIndexOf gives -1, so lineStart is 0.
        int line = (int) text.substring(0, start).chars().filter(c -> c == '\n').count();
        int lineStart = text.lastIndexOf('\n', start - 1) + 1;
        List spans = new ArrayList();
        if (start == end) {
            group.anchor = new TextSpan(start - lineStart, start - lineStart, group);
            spans.add(group.anchor);
            lines[line].add(group.anchor);
            return spans;
        }
        for (int from = start; from < end; ++line) {
            int lineEnd = text.indexOf('\n', from);
            lineEnd = lineEnd < 0 ? text.length() : lineEnd;
            TextSpan span = new TextSpan(from - lineStart, Math.min(end, lineEnd) - lineStart, group);
            spans.add(span);
            lines[line].add(span);
            from = lineEnd + 1;
            lineStart = from;
        }
        return spans;
    }
}
