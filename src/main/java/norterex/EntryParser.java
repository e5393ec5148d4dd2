/*
 * Builds a ParsedEntry from one JSON object; numbers are read through Number so any numeric type
 * fits, and a missing timestamp or date key fails with NullPointerException.
 */
package norterex;

import java.util.Date;

import org.json.simple.JSONObject;

final class EntryParser {
   /**
    * Keys: commit, timestamp and date (milliseconds), author, message, path.
    */
   static ParsedEntry parse(JSONObject object, RepositoryRef root) {
      return new ParsedEntry(
         root,
         ((Number)object.get("timestamp")).longValue(),
         new CommitId((String)object.get("commit")),
         new Date(((Number)object.get("date")).longValue()),
         (String)object.get("message"),
         (String)object.get("author"),
         (String)object.get("path")
      );
   }
}
