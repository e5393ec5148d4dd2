/*
 * An immutable pair of flags, one for trimming and one for precise diffing;
 * DiffViewSettings.getOptions creates it with both set.
 */
package norterex;

public final class BlockOptions {
    private final boolean trimEnabled;
    private final boolean preciseDiff;

    public BlockOptions(boolean trimEnabled, boolean preciseDiff) {
        this.trimEnabled = trimEnabled;
        this.preciseDiff = preciseDiff;
    }

    public boolean isTrimEnabled() {
        return this.trimEnabled;
    }

    public boolean isPreciseDiff() {
        return this.preciseDiff;
    }
}
