/*
 * An empty class passed to ItemDescription.describeChange.
 */
package norterex;

public class DescriptionContext {
}
