/*
 * Reads one line of the left or right side by index.
 */
package norterex;

public interface LineSource {
    public String leftLine(int index);

    public String rightLine(int index);
}
