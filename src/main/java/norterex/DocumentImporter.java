/*
 * An empty interface; DiffDocument keeps one, or null.
 */
package norterex;

public interface DocumentImporter {
}
