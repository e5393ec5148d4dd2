/*
 * Base class for history entries that carry a numeric timestamp in addition to the Date passed to
 * HistoryEntry.
 */
package norterex;

import java.util.Date;

import org.jetbrains.annotations.NotNull;

public abstract class TimestampedEntry extends HistoryEntry {
   /**
    * Fixed at construction and independent of the Date argument.
    */
   private final long timestamp;

   protected TimestampedEntry(@NotNull EntrySource source, long timestamp, @NotNull CommitId commitId, @NotNull Date date, @NotNull String message, @NotNull String author) {
      super(source, commitId, date, message, author);
      this.timestamp = timestamp;
   }

   public final long getTimestamp() {
      return this.timestamp;
   }
}
