/*
 * Wraps an untyped list of blocks in a record.
 */
package norterex;

import java.util.List;

public record AlignedBlocks(List blocks) {
}
