/*
 * Supplies both sides' line snapshots, their disposal state and stored diff results.
 */
package norterex;

import java.util.List;

public interface DiffSource {
    public boolean isDisposed();

    public SourceSnapshot getLeft();

    public SourceSnapshot getRight();

    public List getResults();
}
