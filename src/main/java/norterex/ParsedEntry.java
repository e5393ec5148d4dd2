/*
 * FileEntry subtype whose constructor passes every field straight to FileEntry.
 */
package norterex;

import java.util.Date;

final class ParsedEntry extends FileEntry {
   ParsedEntry(EntrySource source, long timestamp, CommitId commitId, Date date, String message, String author, String path) {
      super(source, timestamp, commitId, date, message, author, path);
   }
}
