package norterex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Path;
import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CommandFactoryTest {
    private final StepEnvironment environment = new StepEnvironment();
    private final StepListener listener = new StepListener();
    @TempDir
    Path directory;
    private RepositoryRef root;
    private StepFactory factory;
    private String first;
    private String second;

    /**
     * Runs the line with sh -c in the given directory, with stderr merged into stdout, and fails
     * the test with that output as the message unless the exit code is 0. It returns the trimmed
     * output.
     */
    private static String sh(File in, String line) throws Exception {
        Process process = new ProcessBuilder("sh", "-c", line).directory(in).redirectErrorStream(true).start();
        // The output is read to the end before waitFor, so the process cannot stall on a full
        // pipe.
        String output = new String(process.getInputStream().readAllBytes()).trim();
        assertEquals(0, process.waitFor(), output);
        return output;
    }

    private String sh(String line) throws Exception {
        return sh(this.directory.toFile(), line);
    }

    @BeforeEach
    void createRepository() throws Exception {
        this.root = new RepositoryRef(this.directory.toFile());
        this.factory = new CommandFactory(new StepContext(this.root), new StepSettings());
        // Every command before rev-parse is quiet, so the returned output is just the new commit
        // hash.
        this.first = this.sh("git init -q -b main && git config user.name T && git config user.email t@example.com"
            + " && printf 'one\\ntwo\\nthree\\n' > f.txt && git add f.txt && git commit -qm First && git rev-parse HEAD");
        this.second = this.sh("printf 'one\\nTWO\\nthree\\n' > f.txt && git commit -qam Second && git rev-parse HEAD");
    }

    private FileEntry entry(String commit) {
        // The date is 1_700_000_000_000 ms, which git shows as 1700000000 seconds. The author name
        // Ann and the path f.txt are what the commit test reads back.
        return new ParsedEntry(this.root, 0, new CommitId(commit), new Date(1_700_000_000_000L), "Second", "Ann <ann@example.com>", "f.txt");
    }

    @Test
    void commitReplaysTheEntryWithANewMessage() throws Exception {
        // Moving back to the first commit leaves the second commit's change as the thing to replay
        // on top.
        this.sh("git reset -q --hard " + this.first);
        FileEntry entry = this.entry(this.second);
        Main.run(this.factory.createCommitStep(entry.getCommitId(), 0, new CommitInfo(entry.getAuthor(), entry.getDate()), "Replayed", this.environment, this.root, new StepContext(this.root), this.listener, () -> false), this.root);
        assertEquals("Replayed|Ann|1700000000|TWO", this.sh("git log -1 --format=%s\\|%an\\|%at\\| && sed -n 2p f.txt").replace("\n", ""));
    }

    @Test
    void fileStepsResetCheckOutAndMerge() throws Exception {
        // Stages "staged" into f.txt so the reset has something to undo. copy.txt adds a leading
        // "zero" line so the merge result can be told apart.
        this.sh("echo staged > f.txt && git add f.txt && printf 'zero\\none\\ntwo\\nthree\\n' > copy.txt");
        Main.run(this.factory.createFileResetStep(this.entry(this.second), this.environment, this.root, this.listener, () -> false), this.root);
        Main.run(this.factory.createFileCheckoutStep(this.entry(this.first), "out.txt", this.environment, this.root, this.listener, () -> false), this.root);
        Main.run(this.factory.createFileMergeStep(this.entry(this.second), "copy.txt", this.environment, this.root, this.listener, () -> false), this.root);
        // An empty diff --cached means the index matches HEAD again. echo joins each file's lines
        // with spaces: out.txt holds the first commit's text, and copy.txt keeps "zero" while
        // taking "TWO".
        assertEquals("one two three|zero one TWO three|", this.sh("git diff --cached; echo $(cat out.txt)\\|$(cat copy.txt)\\|"));
        // A commit id that is not in the repository must fail with an IllegalStateException whose
        // message names that id.
        Step missing = this.factory.createFileResetStep(this.entry("0123abc"), this.environment, this.root, this.listener, () -> false);
        assertTrue(assertThrows(IllegalStateException.class, () -> Main.run(missing, this.root)).getMessage().contains("0123abc"));
    }

    @Test
    void updateMovesTheTargetBranch() throws Exception {
        // A bare clone whose main is moved back to the first commit. The quiet commands print
        // nothing, so pwd's absolute path is the only output.
        File target = new File(this.sh("git clone -q --bare . target && cd target && git update-ref refs/heads/main " + this.first + " && pwd"));
        RefLocation main = new RefLocation(new RepositoryRef(target), new Branch("main"));
        RefUpdate fromSource = new RefUpdate(new RefLocation(this.root, new Branch("main")), main, "Update");
        // With a null source, the test expects the new branch copy in the target to end at the
        // root repository's HEAD, the second commit.
        RefUpdate fromHead = new RefUpdate(null, new RefLocation(new RepositoryRef(target), new Branch("copy")), "Update");
        ResultCollector results = Main.run(this.factory.createStepForGeneric(new RefUpdateItem(fromSource), "label", this.environment, this.listener, new StepContext(this.root), () -> false), this.root);
        Main.run(this.factory.createStepForGeneric(new RefUpdateItem(fromHead), null, this.environment, this.listener, new StepContext(this.root), () -> false), this.root);
        // Only the first run's collector is checked; it holds the single target location that was
        // updated.
        assertEquals(List.of(main), results.results);
        assertEquals(this.second + "\n" + this.second, sh(target, "git rev-parse main copy"));
    }
}
