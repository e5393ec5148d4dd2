/*
 * A hash set of action ids, with no members of its own.
 */
package norterex;

import java.util.HashSet;

public final class ActionIdSet extends HashSet<ActionId> {
}
