/*
 * Describes one ref update: an optional source location, a target location and a message, all
 * fixed at construction. A null source marks an update without a source.
 */
package norterex;

import org.jetbrains.annotations.Nullable;

public class RefUpdate {
   private final RefLocation source;
   private final RefLocation target;
   private final String message;

   public RefUpdate(@Nullable RefLocation source, RefLocation target, String message) {
      this.source = source;
      this.target = target;
      this.message = message;
   }

   public RefLocation getSource() {
      return this.source;
   }

   public RefLocation getTarget() {
      return this.target;
   }

   public String getMessage() {
      return this.message;
   }
}
