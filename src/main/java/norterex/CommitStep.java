/*
 * A step that recreates one commit: execute hands the commit id, the author and date, and the
 * message to RepositoryOperations.commit. With GitOperations, that applies the commit's changes
 * without committing and then commits them with these values.
 */
package norterex;

class CommitStep extends AbstractStep {
   final CommitId commitId;
   final CommitInfo info;
   final String message;

   CommitStep(CommitId commitId, CommitInfo info, String message, int index, StepSettings settings, StepContext context) {
      super(context);
      this.commitId = commitId;
      this.info = info;
      this.message = message;
   }

   @Override
   protected void execute(
      ExecutionScope scope, RepositoryOperations operations, VcsSession session, ChangeTracker tracker, ChangeSet changes, ResultCollector results, UiCallbacks callbacks, DialogHandler dialogs, TaskMonitor monitor
   ) {
      operations.commit(this.commitId, this.info, this.message);
   }
}
