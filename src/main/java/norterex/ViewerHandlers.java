/*
 * Builds runnables for viewer actions. The refresh handler reloads both sides. The whitespace
 * handler flips the shared display option, then notifies the settings listeners, which redraw the
 * viewer.
 */
package norterex;

public final class ViewerHandlers {
    public static Runnable createViewerHandler(TextDiffViewer panel, SettingsHolder settings, WindowContext window) {
        return panel::reload;
    }

    public static Runnable createWhitespaceHandler(SettingsHolder settings) {
        return () -> {
            DisplayOptions options = ((DiffViewSettings) settings.get()).getDisplayOptions();
            options.setShowWhitespaces(!options.isShowWhitespaces());
            settings.fireChanged();
        };
    }
}
