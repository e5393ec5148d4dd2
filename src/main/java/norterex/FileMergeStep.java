/*
 * Merges one file entry at a path when executed, through RepositoryOperations.mergeFile, with the
 * same fields as the checkout step.
 */
package norterex;

import org.jetbrains.annotations.NotNull;

class FileMergeStep extends AbstractStep {
   final FileEntry file;
   final String path;
   final CommandFactory factory;

   FileMergeStep(CommandFactory factory, StepContext context, FileEntry file, String path) {
      super(context);
      this.factory = factory;
      this.file = file;
      this.path = path;
   }

   @Override
   protected void execute(
      @NotNull ExecutionScope scope, @NotNull RepositoryOperations operations, @NotNull VcsSession session, @NotNull ChangeTracker tracker, @NotNull ChangeSet changes, @NotNull ResultCollector results, @NotNull UiCallbacks callbacks, @NotNull DialogHandler dialogs, @NotNull TaskMonitor monitor
   ) {
      // No result is recorded in the ResultCollector, unlike the ref-update step.
      operations.mergeFile(this.file, this.path);
   }
}
