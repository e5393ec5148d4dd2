package norterex;

/**
 * Columns start..end (exclusive) of one line that belong to a change.
 */
public final class TextSpan {
    private final int start;
    private final int end;
    private final SpanGroup group;
    TextSpan match;

    TextSpan(int start, int end, SpanGroup group) {
        this.start = start;
        this.end = end;
        this.group = group;
    }

    public int getStart() {
        return this.start;
    }

    public int getEnd() {
        return this.end;
    }

    /**
     * The first span of the other side of the same change.
     */
    public TextSpan getMatch() {
        return this.match;
    }

    public SpanGroup getGroup() {
        return this.group;
    }
}
