/*
 * Creates the steps: generic steps from a step item and a label, reset, checkout and merge steps
 * from a history entry and a target path, and commit steps from a commit id, its log index and
 * commit info. Every method takes an environment, a listener and a cancellation monitor. Main
 * passes a monitor that never cancels and hands each returned step to its run helper.
 */
package norterex;

public interface StepFactory {
   Step createStepForGeneric(StepItem item, String label, StepEnvironment environment, StepListener listener, StepContext stepContext, TaskMonitor monitor);

   Step createStepForGenericAlt(StepItem item, String label, StepEnvironment environment, StepListener listener, StepContext stepContext, TaskMonitor monitor);

   Step createFileResetStep(HistoryEntry entry, StepEnvironment environment, RepositoryHandle repository, StepListener listener, TaskMonitor monitor);

   Step createFileCheckoutStep(HistoryEntry entry, String path, StepEnvironment environment, RepositoryHandle repository, StepListener listener, TaskMonitor monitor);

   Step createFileMergeStep(HistoryEntry entry, String path, StepEnvironment environment, RepositoryHandle repository, StepListener listener, TaskMonitor monitor);

   Step createCommitStep(
      CommitId commitId, int index, CommitInfo info, String message, StepEnvironment environment, RepositoryHandle repository, StepContext stepContext, StepListener listener, TaskMonitor monitor
   );
}
