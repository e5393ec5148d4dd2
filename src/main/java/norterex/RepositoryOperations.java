/*
 * Repository actions: update a ref with an optional label, check out, merge or reset a file entry,
 * and commit.
 */
package norterex;

import org.jetbrains.annotations.Nullable;

public interface RepositoryOperations {
   void updateRef(RefUpdate update, @Nullable String label);

   void checkoutFile(FileEntry file, String path);

   void mergeFile(FileEntry file, String path);

   void resetFile(FileEntry file);

   void commit(CommitId commitId, CommitInfo info, String message);
}
