/*
 * Reads a document's lines and change stamp; the -1 limit keeps trailing empty lines, so "a\n"
 * gives two lines.
 */
package norterex;

public final class DocumentLines {
    private final DiffDocument document;

    public DocumentLines(DiffDocument document) {
        this.document = document;
    }

    public String[] getLines() {
        return this.document.text.getText().split("\n", -1);
    }

    public long getStamp() {
        return this.document.stamp;
    }
}
