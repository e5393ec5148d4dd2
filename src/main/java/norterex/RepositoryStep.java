/*
 * Applies one ref update when run. It calls RepositoryOperations.updateRef with the item's update
 * and the optional label, then records the item's result in the ResultCollector.
 */
package norterex;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

class RepositoryStep extends AbstractStep {
   private final RefUpdateItem item;
   private final String label;

   public RepositoryStep(@NotNull RefUpdateItem item, @Nullable String label, StepContext context) {
      super(context);
      this.item = item;
      this.label = label;
   }

   @Override
   protected void execute(
      @NotNull ExecutionScope scope, @NotNull RepositoryOperations operations, @NotNull VcsSession session, @NotNull ChangeTracker tracker, @NotNull ChangeSet changes, @NotNull ResultCollector results, @NotNull UiCallbacks callbacks, @NotNull DialogHandler dialogs, @NotNull TaskMonitor monitor
   ) {
      operations.updateRef(this.item.getUpdate(), this.label);
      // Recording comes after updateRef returns, so a throwing updateRef leaves nothing recorded.
      results.record(this.item.getResult());
   }
}
