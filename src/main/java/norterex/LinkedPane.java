/*
 * A LineOwner over a LineBuffer keeping a two-way link to one peer; setPeer sets both directions.
 */
package norterex;

import org.jetbrains.annotations.NotNull;

public final class LinkedPane extends LineOwner {
    private LinkedPane peer;

    public LinkedPane(@NotNull LineBuffer buffer, @NotNull ImportKind kind) {
        super(buffer, kind);
    }

    public LinkedPane getPeer() {
        return this.peer;
    }

    public void setPeer(LinkedPane other) {
        this.peer = other;
        other.peer = this;
    }
}
