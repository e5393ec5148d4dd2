/*
 * Lets an action item run its action by id when it is selected.
 */
package norterex;

public interface ActionContext {
    public void perform(ActionId id);
}
