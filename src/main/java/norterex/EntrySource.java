/*
 * An empty interface that each HistoryEntry keeps as its source.
 */
package norterex;

public interface EntrySource {
}
