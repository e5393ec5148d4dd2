package norterex;

/**
 * Inclusive line bounds of one change; an empty side is start..start-1.
 */
public record LineRange(int leftStart, int leftEnd, int rightStart, int rightEnd) {
}
