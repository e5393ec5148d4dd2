/*
 * Author and date for a new commit; GitOperations turns them into git's --author and --date
 * options.
 */
package norterex;

import java.util.Date;

public class CommitInfo {
   private final String author;
   private final Date date;

   public CommitInfo(String author, Date date) {
      this.author = author;
      this.date = date;
   }

   public String getAuthor() {
      return this.author;
   }

   public Date getDate() {
      return this.date;
   }
}
