/*
 * Carries the root repository shared by the entry loader and the step factory.
 */
package norterex;

public class StepContext {
   private final RepositoryRef root;

   public StepContext(RepositoryRef root) {
      this.root = root;
   }

   public RepositoryRef getRoot() {
      return this.root;
   }
}
