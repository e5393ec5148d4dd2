/*
 * Carries out each repository operation as one git command, run in the root directory or, for ref
 * updates, in the target repository, and blocks until git exits. File operations read a file as
 * stored at a commit with git show, write it under the root, and merge through temporary files.
 */
package norterex;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * Runs the steps' operations with the git program; a failing git throws with git's message.
 */
class GitOperations implements RepositoryOperations {
   private final RepositoryRef root;

   GitOperations(RepositoryRef root) {
      this.root = root;
   }

   @Override
   public void updateRef(RefUpdate update, @Nullable String label) {
      RefLocation source = update.getSource();
      RefLocation target = update.getTarget();
      File directory = ((RepositoryRef)target.getRepository()).getDirectory();
      File from = source == null ? this.root.getDirectory() : ((RepositoryRef)source.getRepository()).getDirectory();
      // The target repository fetches the source branch, or the root's HEAD when there is no
      // source, which leaves the commit in FETCH_HEAD for update-ref.
      git(directory, 0, "fetch", from.getPath(), source == null ? "HEAD" : "refs/heads/" + source.getBranch().getShortName());
      String ref = "refs/heads/" + target.getBranch().getShortName();
      git(directory, 0, label == null ? new String[] {"update-ref", ref, "FETCH_HEAD"} : new String[] {"update-ref", "-m", label, ref, "FETCH_HEAD"});
   }

   @Override
   public void checkoutFile(FileEntry file, String path) {
      // The bytes from git show replace the file at path, resolved against the root.
      this.write(this.resolve(path), this.git(0, "show", file.getCommitId().name() + ":" + file.getPath()));
   }

   /**
    * Merges the change that the commit made to the file into the file at path; conflicts stay
    * marked in the file.
    */
   @Override
   public void mergeFile(FileEntry file, String path) {
      String commit = file.getCommitId().name();
      byte[] theirs = this.git(0, "show", commit + ":" + file.getPath());
      // The commit exists, so a missing parent version means that the commit added the file.
      byte[] base = this.git(128, "show", commit + "^:" + file.getPath());
      // An added file merges against an empty base, so all of its content counts as the commit's
      // change.
      Path basePath = this.write(null, base == null ? new byte[0] : base);
      Path theirsPath = this.write(null, theirs);
      try {
         // merge-file writes into the first file and exits with the number of conflicts, capped at
         // 127, so any such exit is accepted.
         this.git(127, "merge-file", this.resolve(path).toString(), basePath.toString(), theirsPath.toString());
      } finally {
         // Runs even when the merge throws, so no temporary file is left behind.
         basePath.toFile().delete();
         theirsPath.toFile().delete();
      }
   }

   @Override
   public void resetFile(FileEntry file) {
      // Sets the index entry for the path back to the commit's version; the working tree file is
      // left as it is.
      this.git(0, "reset", file.getCommitId().name(), "--", file.getPath());
   }

   @Override
   public void commit(CommitId commitId, CommitInfo info, String message) {
      // --no-commit leaves the commit's changes staged, so the next command can record them with
      // the given author, date and message.
      this.git(0, "cherry-pick", "--no-commit", commitId.name());
      // Whole seconds since the epoch in UTC, e.g. 90,500 ms gives "@90 +0000".
      this.git(0, "commit", "-m", message, "--author=" + info.getAuthor(), "--date=@" + info.getDate().getTime() / 1000 + " +0000");
   }

   private Path resolve(String path) {
      return this.root.getDirectory().toPath().resolve(path);
   }

   private Path write(@Nullable Path path, byte[] content) {
      try {
         // With a null path, a new temporary file prefixed "norterex" is written and returned.
         return Files.write(path != null ? path : Files.createTempFile("norterex", null), content);
      } catch (IOException e) {
         throw new UncheckedIOException(e);
      }
   }

   private byte[] git(int accepted, String... arguments) {
      return git(this.root.getDirectory(), accepted, arguments);
   }

   /**
    * Returns what git prints. An exit code above the accepted one throws; an accepted non-zero
    * exit gives null.
    */
   private static byte[] git(File directory, int accepted, String... arguments) {
      List command = new ArrayList(List.of("git"));
      command.addAll(List.of(arguments));
      try {
         Process process = new ProcessBuilder(command).directory(directory).start();
         byte[] output = process.getInputStream().readAllBytes();
         String error = new String(process.getErrorStream().readAllBytes()).trim();
         int exit = process.waitFor();
         if (exit > accepted) {
            throw new IllegalStateException(error.isEmpty() ? "git " + arguments[0] + " exited with " + exit : error);
         }
         return exit == 0 ? output : null;
      } catch (IOException e) {
         throw new UncheckedIOException(e);
      } catch (InterruptedException e) {
         throw new IllegalStateException(e);
      }
   }
}
