/*
 * Wraps a ref update as a step item. Its result is the update's target location, and hasSource
 * tells whether a source is set.
 */
package norterex;

public class RefUpdateItem implements StepItem {
   private final RefUpdate update;

   public RefUpdateItem(RefUpdate update) {
      this.update = update;
   }

   public boolean hasSource() {
      return this.update.getSource() != null;
   }

   public RefUpdate getUpdate() {
      return this.update;
   }

   public RefLocation getResult() {
      return this.update.getTarget();
   }
}
