/*
 * Checks that EntryLoader turns a JSON array into ParsedEntry objects in array order, with each
 * field mapped, and that truncated JSON throws the parser's ParseException. It also checks the
 * one-line text RefUpdateDescription writes for a ref update with and without a source location.
 */
package norterex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.File;
import java.io.StringReader;
import java.util.List;

import com.syntevo.sc.markdown.MarkdownRenderer;
import org.json.simple.parser.ParseException;
import org.junit.jupiter.api.Test;

class EntryLoaderTest {
    private final RepositoryRef root = new RepositoryRef(new File("/repositories/src"));

    @Test
    void loadsTheEntriesInOrder() throws Exception {
        EntryLoader loader = new EntryLoader(new StepContext(this.root));
        List entries = loader.load(new StringReader("[{\"commit\": \"c1\", \"timestamp\": 5, \"date\": 7, \"author\": \"Ann\", \"message\": \"First\", \"path\": \"a\"},"
            + " {\"commit\": \"c2\", \"timestamp\": 6, \"date\": 8, \"author\": \"Bob\", \"message\": \"Second\", \"path\": \"b\"}]"));
        ParsedEntry entry = (ParsedEntry) entries.get(0);
        // A JSON date of 7 comes back as getTime 7, so it is taken as milliseconds. Each entry's
        // source is the repository given to the step context.
        assertEquals(List.of(2, "c1", 5L, 7L, "Ann", "First", "a", this.root, "c2"), List.of(entries.size(), entry.getCommitId().name(), entry.getTimestamp(), entry.getDate().getTime(),
            entry.getAuthor(), entry.getMessage(), entry.getPath(), entry.getSource(), ((ParsedEntry) entries.get(1)).getCommitId().name()));
        assertThrows(ParseException.class, () -> loader.load(new StringReader("[{\"commit\": ")));
    }

    @Test
    void describesAnUpdateWithAndWithoutSource() {
        RefLocation target = new RefLocation(new RepositoryRef(new File("/repositories/target")), new Branch("main"));
        // Locations appear as the repository directory name, a slash and the branch, and only the
        // message's first line is kept. With no source, the " from ..." part is left out.
        assertEquals(" from src/main to main: First line", describe(new RefUpdate(new RefLocation(this.root, new Branch("main")), target, "First line\nmore")));
        assertEquals(" to target/main: First line", describe(new RefUpdate(null, target, "First line")));
    }

    private static String describe(RefUpdate update) {
        StyledTextBuilder builder = new StyledTextBuilder();
        new RefUpdateDescription(new RefUpdateItem(update), new MarkdownRenderer()).describeChange(builder, new DescriptionContext());
        return builder.toString();
    }
}
