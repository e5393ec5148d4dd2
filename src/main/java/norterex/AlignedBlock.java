/*
 * A block's start positions on each side with its character alignment matrix.
 */
package norterex;

public record AlignedBlock(int leftStart, int rightStart, AlignmentMatrix matrix) {
}
