/*
 * Points at a repository directory; its display name is the last path segment, e.g. repo for
 * /work/repo.
 */
package norterex;

import java.io.File;

public class RepositoryRef implements RepositoryHandle, EntrySource {
   private final File directory;

   public RepositoryRef(File directory) {
      this.directory = directory;
   }

   public String getDisplayName() {
      return this.directory.getName();
   }

   public File getDirectory() {
      return this.directory;
   }
}
