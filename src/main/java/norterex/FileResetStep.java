/*
 * Resets a single file entry when executed, by calling RepositoryOperations.resetFile; unlike
 * checkout and merge it takes no path.
 */
package norterex;

import org.jetbrains.annotations.NotNull;

class FileResetStep extends AbstractStep {
   final FileEntry file;
   final CommandFactory factory;

   FileResetStep(CommandFactory factory, StepContext context, FileEntry file) {
      super(context);
      this.factory = factory;
      this.file = file;
   }

   @Override
   protected void execute(
      @NotNull ExecutionScope scope, @NotNull RepositoryOperations operations, @NotNull VcsSession session, @NotNull ChangeTracker tracker, @NotNull ChangeSet changes, @NotNull ResultCollector results, @NotNull UiCallbacks callbacks, @NotNull DialogHandler dialogs, @NotNull TaskMonitor monitor
   ) {
      // Only the stored entry is passed; no result is recorded.
      operations.resetFile(this.file);
   }
}
