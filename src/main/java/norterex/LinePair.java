/*
 * Serves lines by index from two arrays, one per side. The arrays are kept as given, so later
 * writes to them show through, and an index out of range throws ArrayIndexOutOfBoundsException.
 */
package norterex;

public final class LinePair implements LineSource {
    final String[] left;
    final String[] right;

    public LinePair(String[] left, String[] right) {
        this.left = left;
        this.right = right;
    }

    @Override
    public String leftLine(int index) {
        return this.left[index];
    }

    @Override
    public String rightLine(int index) {
        return this.right[index];
    }
}
