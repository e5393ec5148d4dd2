/*
 * Reads and writes the left or right file of a comparison, chosen by a boolean, as lines of text;
 * I/O errors become UncheckedIOException.
 */
package norterex;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

public final class ContentSource {
    private final Path left;
    private final Path right;

    public ContentSource(Path left, Path right) {
        this.left = left;
        this.right = right;
    }

    public List load(boolean left) {
        try {
            return Files.readAllLines(left ? this.left : this.right);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void save(boolean left, String text) {
        try {
            // readAllLines drops line terminators, so one trailing newline is added back here;
            // both calls use UTF-8.
            Files.writeString(left ? this.left : this.right, text + "\n");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
