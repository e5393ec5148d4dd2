/*
 * One side's lines plus a stamp compared to detect later changes.
 */
package norterex;

import org.jetbrains.annotations.NotNull;

public interface SourceSnapshot {
    @NotNull
    public String[] getLines();

    public long getStamp();
}
