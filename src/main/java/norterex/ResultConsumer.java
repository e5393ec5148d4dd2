/*
 * Receives the output ranges, optional details, aligned blocks and the producing builder.
 */
package norterex;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

public interface ResultConsumer {
    public void onResult(List ranges, @Nullable Map details, AlignedBlocks blocks, CompareBlockBuilder builder);
}
