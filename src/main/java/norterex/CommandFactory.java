/*
 * Turns generic step requests into concrete steps for ref updates, file reset, checkout and merge,
 * and commits. Each interface override casts its broader argument types (StepItem, HistoryEntry,
 * RepositoryHandle) to concrete ones and forwards to a typed overload, which builds the step. File
 * steps receive this factory and its stored context. Ref-update and commit steps use the context
 * passed with the request, and commit steps also carry the stored settings.
 */
package norterex;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

class CommandFactory implements StepFactory {
   /**
    * Shared by every file reset, checkout and merge step; the ref-update and commit steps get the
    * per-call stepContext instead.
    */
   private final StepContext context;
   /**
    * Handed only to commit steps.
    */
   private final StepSettings settings;

   public CommandFactory(StepContext context, StepSettings settings) {
      this.context = context;
      this.settings = settings;
   }

   @Override
   public Step createStepForGeneric(@NotNull StepItem item, @Nullable String label, @NotNull StepEnvironment environment, @NotNull StepListener listener, @NotNull StepContext stepContext, @NotNull TaskMonitor monitor) {
      // Routes to the Alt overload, while the Alt override below routes to the plain one. Both
      // overloads build the same RepositoryStep, so either entry point gives an equal result. The
      // cast throws ClassCastException for any item that is not a RefUpdateItem.
      return this.createRepositoryStepAlt((RefUpdateItem)item, label, environment, listener, stepContext, monitor);
   }

   @Override
   public Step createStepForGenericAlt(@NotNull StepItem item, @Nullable String label, @NotNull StepEnvironment environment, @NotNull StepListener listener, @NotNull StepContext stepContext, @NotNull TaskMonitor monitor) {
      return this.createRepositoryStep((RefUpdateItem)item, label, environment, listener, stepContext, monitor);
   }

   public Step createRepositoryStepAlt(@NotNull RefUpdateItem item, @Nullable String label, @NotNull StepEnvironment environment, @NotNull StepListener listener, @NotNull StepContext stepContext, @NotNull TaskMonitor monitor) {
      // The step is built from the item, the label and the caller's stepContext; a null label is
      // passed through as is.
      return new RepositoryStep(item, label, stepContext);
   }

   public Step createRepositoryStep(@NotNull RefUpdateItem item, @Nullable String label, @NotNull StepEnvironment environment, @NotNull StepListener listener, @NotNull StepContext stepContext, @NotNull TaskMonitor monitor) {
      return new RepositoryStep(item, label, stepContext);
   }

   @Override
   public Step createFileResetStep(@NotNull HistoryEntry entry, @NotNull StepEnvironment environment, @NotNull RepositoryHandle repository, @NotNull StepListener listener, @NotNull TaskMonitor monitor) {
      // Both casts throw ClassCastException if the entry is not a FileEntry or the handle is not a
      // RepositoryRef.
      return this.createFileResetStep((FileEntry)entry, environment, (RepositoryRef)repository, listener, monitor);
   }

   public Step createFileResetStep(@NotNull FileEntry file, @NotNull StepEnvironment environment, @NotNull RepositoryRef repository, @NotNull StepListener listener, @NotNull TaskMonitor monitor) {
      // Passes the factory itself and its stored context rather than anything taken from the call.
      return new FileResetStep(this, this.context, file);
   }

   @Override
   public Step createFileCheckoutStep(@NotNull HistoryEntry entry, @NotNull String path, @NotNull StepEnvironment environment, @NotNull RepositoryHandle repository, @NotNull StepListener listener, @NotNull TaskMonitor monitor) {
      return this.createFileCheckoutStep((FileEntry)entry, path, environment, (RepositoryRef)repository, listener, monitor);
   }

   public Step createFileCheckoutStep(@NotNull FileEntry file, @NotNull String path, @NotNull StepEnvironment environment, @NotNull RepositoryRef repository, @NotNull StepListener listener, @NotNull TaskMonitor monitor) {
      // The path reaches the step exactly as given; the repository argument is not passed on.
      return new FileCheckoutStep(this, this.context, file, path);
   }

   @Override
   public Step createFileMergeStep(@NotNull HistoryEntry entry, @NotNull String path, @NotNull StepEnvironment environment, @NotNull RepositoryHandle repository, @NotNull StepListener listener, @NotNull TaskMonitor monitor) {
      return this.createFileMergeStep((FileEntry)entry, path, environment, (RepositoryRef)repository, listener, monitor);
   }

   public Step createFileMergeStep(@NotNull FileEntry file, @NotNull String path, @NotNull StepEnvironment environment, @NotNull RepositoryRef repository, @NotNull StepListener listener, @NotNull TaskMonitor monitor) {
      return new FileMergeStep(this, this.context, file, path);
   }

   @Override
   public Step createCommitStep(
      @NotNull CommitId commitId, int index, @NotNull CommitInfo info, @NotNull String message, @NotNull StepEnvironment environment, @NotNull RepositoryHandle repository, @NotNull StepContext stepContext, @NotNull StepListener listener, @NotNull TaskMonitor monitor
   ) {
      // Only the repository handle needs casting here, because the other arguments already have
      // the overload's types.
      return this.createCommitStep(commitId, index, info, message, environment, (RepositoryRef)repository, stepContext, listener, monitor);
   }

   public Step createCommitStep(
      @NotNull CommitId commitId, int index, @NotNull CommitInfo info, @NotNull String message, @NotNull StepEnvironment environment, @NotNull RepositoryRef repository, @NotNull StepContext stepContext, @NotNull StepListener listener, @NotNull TaskMonitor monitor
   ) {
      // CommitStep takes index after message, unlike this method's parameter order, so the int
      // must stay in the fourth position when changing this call.
      return new CommitStep(commitId, info, message, index, this.settings, stepContext);
   }
}
