/*
 * Base for objects bound to one line store; the import kind is not kept.
 */
package norterex;

public abstract class LineOwner {
    final LineStore buffer;

    protected LineOwner(LineStore buffer, ImportKind kind) {
        this.buffer = buffer;
    }
}
