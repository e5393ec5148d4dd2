/*
 * Holds per-line span lists for both sides; isEmpty is true when no line on either side holds a
 * span, including when there are no lines.
 */
package norterex;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

public record AlignmentMatrix(List[] leftSpans, List[] rightSpans) {
    public static boolean isEmpty(AlignmentMatrix matrix) {
        return Stream.of(matrix.leftSpans(), matrix.rightSpans()).flatMap(Arrays::stream).allMatch(List::isEmpty);
    }
}
