/*
 * A viewer that can rerun its comparison and switch case sensitivity.
 */
package norterex;

public interface DiffViewer {
    public void compare();

    public void setIgnoreCase(boolean ignoreCase);
}
