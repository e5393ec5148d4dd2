package norterex;

/**
 * The spans of one change. A side without characters holds a zero-width span, the anchor.
 */
public final class SpanGroup {
    TextSpan anchor;

    public TextSpan getAnchor() {
        return this.anchor;
    }
}
