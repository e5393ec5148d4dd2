/*
 * A LineStore subtype with no added state, one per compared side.
 */
package norterex;

public final class LineBuffer extends LineStore {
    public LineBuffer() {
    }
}
