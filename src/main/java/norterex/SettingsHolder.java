/*
 * Shares one settings object, which is never replaced, so listeners re-read it through get.
 * fireChanged runs listeners in registration order, and a listener added twice runs twice.
 */
package norterex;

import java.util.ArrayList;
import java.util.List;

public final class SettingsHolder {
    private final Object settings;
    private final List<Runnable> listeners = new ArrayList<>();

    public SettingsHolder(Object settings) {
        this.settings = settings;
    }

    public Object get() {
        return this.settings;
    }

    public void addListener(Runnable listener) {
        this.listeners.add(listener);
    }

    public void fireChanged() {
        this.listeners.forEach(Runnable::run);
    }
}
