/*
 * Marker type for repositories taken by step factories and ref locations.
 */
package norterex;

public interface RepositoryHandle {
}
