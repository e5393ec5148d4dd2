/*
 * Flips one boolean preference and redraws the panel, so painting that reads it, such as the
 * current-line outline, updates at once.
 */
package norterex;

public final class PreferenceToggleHandler implements Runnable {
    private final TextDiffViewer panel;
    private final UserPreferences preferences;
    private final String key;

    public PreferenceToggleHandler(TextDiffViewer panel, UserPreferences preferences, String key) {
        this.panel = panel;
        this.preferences = preferences;
        this.key = key;
    }

    @Override
    public void run() {
        // An unset key reads as false, so the first run stores true.
        this.preferences.setBoolean(this.key, !this.preferences.getBoolean(this.key));
        this.panel.redraw();
    }
}
