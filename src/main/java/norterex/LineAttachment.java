/*
 * Registers each new attachment in the attachments list of its pane's buffer.
 */
package norterex;

public final class LineAttachment {
    public LineAttachment(LinkedPane pane) {
        pane.buffer.attachments.add(this);
    }
}
