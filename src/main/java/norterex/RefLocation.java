/*
 * Pairs a repository with a branch, naming where a ref update lands or comes from; both are fixed
 * at construction.
 */
package norterex;

public class RefLocation {
   private final RepositoryHandle repository;
   private final Branch branch;

   public RefLocation(RepositoryHandle repository, Branch branch) {
      this.repository = repository;
      this.branch = branch;
   }

   public RepositoryHandle getRepository() {
      return this.repository;
   }

   public Branch getBranch() {
      return this.branch;
   }
}
