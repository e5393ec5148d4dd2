/*
 * Adapts DocumentLines to SourceSnapshot; both methods read the live document on each call, not a
 * copy made earlier.
 */
package norterex;

public final class DocumentSnapshot implements SourceSnapshot {
    private final DocumentLines lines;

    public DocumentSnapshot(DocumentLines lines) {
        this.lines = lines;
    }

    @Override
    public String[] getLines() {
        return this.lines.getLines();
    }

    @Override
    public long getStamp() {
        return this.lines.getStamp();
    }
}
