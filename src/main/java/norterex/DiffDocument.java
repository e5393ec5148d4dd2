/*
 * Wraps a StyledText whose every modification raises a counter, and replaces its content from a
 * list of lines along with the attachments and an optional importer.
 */
package norterex;

import java.util.List;

import org.eclipse.swt.custom.StyledText;
import org.jetbrains.annotations.Nullable;

public final class DiffDocument {
    final StyledText text;
    /**
     * Raised by every change of the text; read off the display thread.
     */
    volatile long stamp;
    List attachments;
    DocumentImporter importer;

    public DiffDocument(StyledText text) {
        this.text = text;
        text.addModifyListener(event -> ++this.stamp);
    }

    public boolean isDisposed() {
        return this.text.isDisposed();
    }

    public void setEditable(boolean editable) {
        this.text.setEditable(editable);
    }

    public void setLines(List lines, boolean isReplacing, List attachments, @Nullable DocumentImporter importer) {
        // Lines are joined with "\n" and get no final newline, which matches DocumentLines
        // splitting on "\n".
        String content = String.join("\n", lines);
        if (isReplacing) {
            int caret = this.text.getCaretOffset();
            int top = this.text.getTopIndex();
            this.text.replaceTextRange(0, this.text.getCharCount(), content);
            // Replacing keeps the caret and scroll position; the caret is clamped to the new
            // length, e.g. caret 50 in a new 30-character text moves to 30.
            this.text.setCaretOffset(Math.min(caret, this.text.getCharCount()));
            this.text.setTopIndex(top);
        } else {
            this.text.setText(content);
        }
        // Both are replaced on every call, so a null importer clears the one held before.
        this.attachments = attachments;
        this.importer = importer;
    }

    public void setImporter(@Nullable DocumentImporter importer) {
        this.importer = importer;
    }
}
