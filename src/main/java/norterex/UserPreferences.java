/*
 * In-memory boolean preferences by key; unset keys read false, and nothing outlives the instance.
 */
package norterex;

import java.util.HashMap;
import java.util.Map;

public final class UserPreferences {
    private final Map<String, Boolean> values = new HashMap<>();

    public boolean getBoolean(String key) {
        return this.values.getOrDefault(key, false);
    }

    public void setBoolean(String key, boolean value) {
        this.values.put(key, value);
    }
}
