package norterex;

/**
 * Names an action; as a record it compares by name, so equal names mean the same action.
 */
public record ActionId(String name) {
    public static ActionId of(String name) {
        return new ActionId(name);
    }
}
