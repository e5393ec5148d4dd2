/*
 * Stores handlers under a ValuePair of scope and action id; get builds the same pair to look a
 * handler up.
 */
package norterex;

import java.util.HashMap;
import java.util.Map;

public final class ActionRegistry {
    private final Map handlers = new HashMap();

    public void register(ActionId id, Runnable handler, ActionScope scope) {
        this.handlers.put(new ValuePair(scope, id), handler);
    }

    Runnable get(ActionId id, ActionScope scope) {
        return (Runnable) this.handlers.get(new ValuePair(scope, id));
    }
}
