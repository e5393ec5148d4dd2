/*
 * Callback for a changed line range start..end and a line delta.
 */
package norterex;

public interface LineChangeListener {
    public void linesChanged(int start, int end, int delta);
}
