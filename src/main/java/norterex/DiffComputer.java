/*
 * Finds the line ranges that differ between two texts after whitespace normalization. compute
 * first drops the common leading and trailing lines, then either reports the whole middle as one
 * range or, when precise, splits it with unmatchedRuns, which LineAligner also uses for
 * characters. Ranges have inclusive ends, so an empty side shows as an end one below its start.
 */
package norterex;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiPredicate;

public final class DiffComputer {
    private final LinePair lines;
    private final DiffFlags flags;
    private final CancelChecker checker;
    private final boolean precise;

    public DiffComputer(LinePair lines, DiffFlags flags, CancelChecker checker, boolean precise) {
        this.lines = lines;
        this.flags = flags;
        this.checker = checker;
        this.precise = precise;
    }

    /**
     * Equal first and last lines match; precise, the lines between match by longest common
     * subsequence, else they are one range.
     */
    public List compute() throws CancelledException {
        String[] left = this.normalize(this.lines.left);
        String[] right = this.normalize(this.lines.right);
        int start = 0;
        while (start < left.length && start < right.length && left[start].equals(right[start])) {
            ++start;
        }
        int leftEnd = left.length;
        int rightEnd = right.length;
        while (leftEnd > start && rightEnd > start && left[leftEnd - 1].equals(right[rightEnd - 1])) {
            --leftEnd;
            --rightEnd;
        }
        List ranges = new ArrayList();
        if (!this.precise) {
            if (start < leftEnd || start < rightEnd) {
                ranges.add(new LineRange(start, leftEnd - 1, start, rightEnd - 1));
            }
            return ranges;
        }
        // A copy of start, because the lambda needs an effectively final variable.
        int offset = start;
        for (int[] run : unmatchedRuns(leftEnd - start, rightEnd - start, (i, j) -> left[offset + i].equals(right[offset + j]), this.checker)) {
            // Runs have exclusive ends relative to the middle section, so each bound is shifted by
            // the offset and each end is lowered by one.
            ranges.add(new LineRange(offset + run[0], offset + run[1] - 1, offset + run[2], offset + run[3] - 1));
        }
        return ranges;
    }

    private String[] normalize(String[] lines) {
        String[] result = new String[lines.length];
        for (int i = 0; i < lines.length; ++i) {
            // ignoreAll wins over ignoreLeadingWhitespaces, and strip removes whitespace at both
            // ends of the line.
            result[i] = this.flags.ignoreAll() ? lines[i].replaceAll("\\s", "") : this.flags.ignoreLeadingWhitespaces() ? lines[i].strip() : lines[i];
        }
        return result;
    }

    /**
     * Matches the items of two sequences by their longest common subsequence and returns each run
     * of unmatched items between two matches as {leftStart, leftEnd, rightStart, rightEnd}, ends
     * exclusive. The checker is asked once per row.
     */
    static List<int[]> unmatchedRuns(int leftCount, int rightCount, BiPredicate<Integer, Integer> equal, CancelChecker checker) throws CancelledException {
        // common[i][j] is the length of the longest common subsequence of the left items from i
        // and the right items from j; the extra row and column stay zero as the empty-suffix base.
        int[][] common = new int[leftCount + 1][rightCount + 1];
        for (int i = leftCount - 1; i >= 0; --i) {
            checker.checkCancelled();
            for (int j = rightCount - 1; j >= 0; --j) {
                common[i][j] = equal.test(i, j) ? common[i + 1][j + 1] + 1 : Math.max(common[i + 1][j], common[i][j + 1]);
            }
        }
        List<int[]> runs = new ArrayList<>();
        int i = 0;
        int j = 0;
        while (i < leftCount || j < rightCount) {
            int leftStart = i;
            int rightStart = j;
            // Walks until an equal pair and skips the left item on a tie. E.g. for left a,b and
            // right b, common[1][0] is 1 and common[0][1] is 0, so a is skipped, b matches, and
            // the run is {0, 1, 0, 0}.
            while ((i < leftCount || j < rightCount) && !(i < leftCount && j < rightCount && equal.test(i, j))) {
                if (j == rightCount || i < leftCount && common[i + 1][j] >= common[i][j + 1]) {
                    ++i;
                } else {
                    ++j;
                }
            }
            if (i > leftStart || j > rightStart) {
                runs.add(new int[] {leftStart, i, rightStart, j});
            }
            // This is reached after a match or after both sides are used up; only a match is
            // consumed here.
            if (i < leftCount && j < rightCount) {
                ++i;
                ++j;
            }
        }
        return runs;
    }
}
