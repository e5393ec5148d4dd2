/*
 * Base for steps that keep a shared StepContext and do their work in execute, which receives every
 * collaborator of a run as a parameter.
 */
package norterex;

public abstract class AbstractStep implements Step {
   protected final StepContext context;

   protected AbstractStep(StepContext context) {
      this.context = context;
   }

   protected abstract void execute(
      ExecutionScope scope, RepositoryOperations operations, VcsSession session, ChangeTracker tracker, ChangeSet changes, ResultCollector results, UiCallbacks callbacks, DialogHandler dialogs, TaskMonitor monitor
   );
}
