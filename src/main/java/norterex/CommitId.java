/*
 * Wraps a commit name, which GitOperations passes to git as a revision.
 */
package norterex;

public record CommitId(String name) {
}
