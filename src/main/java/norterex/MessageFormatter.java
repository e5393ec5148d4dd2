/*
 * Shortens multi-line messages to their first line.
 */
package norterex;

final class MessageFormatter {
   /**
    * The message's first line.
    */
   static String format(String message) {
      int end = message.indexOf('\n');
      // A leading newline yields an empty string.
      return end < 0 ? message : message.substring(0, end);
   }
}
