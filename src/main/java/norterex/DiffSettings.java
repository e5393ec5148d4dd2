/*
 * Immutable bundle of diff options: whitespace mode, swap and trim flags, line formatter and block
 * options, with DEFAULT ignoring no whitespace and leaving every flag off. toFlags turns the mode
 * into the two whitespace flags of a DiffFlags, plus the swap flag.
 */
package norterex;

import org.jetbrains.annotations.NotNull;

public final class DiffSettings {
    public static final DiffSettings DEFAULT = new DiffSettings(WhitespaceMode.NONE, false, false, LineFormatter.STANDARD, new BlockOptions(false, false));
    private final WhitespaceMode mode;
    private final boolean swapped;
    private final boolean trimmed;
    private final LineFormatter formatter;
    private final BlockOptions options;

    public DiffSettings(WhitespaceMode mode, boolean swapped, boolean trimmed, LineFormatter formatter, BlockOptions options) {
        this.mode = mode;
        this.swapped = swapped;
        this.trimmed = trimmed;
        this.formatter = formatter;
        this.options = options;
    }

    public WhitespaceMode getMode() {
        return mode;
    }

    public boolean isTrimmed() {
        return trimmed;
    }
    @NotNull
    public LineFormatter getFormatter() {
        return this.formatter;
    }

    @NotNull
    public BlockOptions getOptions() {
        return this.options;
    }


    public DiffFlags toFlags() {
        // ALL sets both flags, LEADING_TRAILING only the second, NONE neither.
        boolean ignoreAll = this.mode == WhitespaceMode.ALL;
        boolean ignoreLeadingWhitespaces = ignoreAll || this.mode == WhitespaceMode.LEADING_TRAILING;
        return new DiffFlags(ignoreAll, ignoreLeadingWhitespaces, this.swapped);
    }
}
