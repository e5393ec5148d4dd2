/*
 * Adds a file path to what TimestampedEntry keeps; GitOperations joins the commit id and this path
 * for git show.
 */
package norterex;

import java.util.Date;

public abstract class FileEntry extends TimestampedEntry {
   private final String path;

   protected FileEntry(EntrySource source, long timestamp, CommitId commitId, Date date, String message, String author, String path) {
      super(source, timestamp, commitId, date, message, author);
      this.path = path;
   }

   public String getPath() {
      return this.path;
   }
}
