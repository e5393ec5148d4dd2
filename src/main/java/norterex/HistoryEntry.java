/*
 * Keeps one commit's id, date, message and author together with the source it came from; all
 * fields are final and set only through subclass constructors.
 */
package norterex;

import java.util.Date;

public abstract class HistoryEntry {
   private final EntrySource source;
   private final CommitId commitId;
   private final Date date;
   private final String message;
   private final String author;

   protected HistoryEntry(EntrySource source, CommitId commitId, Date date, String message, String author) {
      this.source = source;
      this.commitId = commitId;
      this.date = date;
      this.message = message;
      this.author = author;
   }

   public EntrySource getSource() {
      return this.source;
   }

   public CommitId getCommitId() {
      return this.commitId;
   }

   /**
    * Returns the stored Date object itself, not a copy.
    */
   public Date getDate() {
      return this.date;
   }

   public String getMessage() {
      return this.message;
   }

   public String getAuthor() {
      return this.author;
   }
}
