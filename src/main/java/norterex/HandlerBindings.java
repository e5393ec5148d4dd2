/*
 * Binds handlers into a registry under one fixed scope and, as an ActionContext, runs the handler
 * registered for an id in that same scope.
 */
package norterex;

public final class HandlerBindings implements ActionContext {
    private final ActionRegistry registry;
    private final ActionScope scope;

    public HandlerBindings(ActionRegistry registry, ActionScope scope) {
        this.registry = registry;
        this.scope = scope;
    }

    public void bind(ActionId id, Runnable handler) {
        this.registry.register(id, handler, this.scope);
    }

    public ActionRegistry registry() {
        return this.registry;
    }

    public ActionScope scope() {
        return this.scope;
    }

    @Override
    public void perform(ActionId id) {
        Runnable handler = this.registry.get(id, this.scope);
        // An id with no handler in this scope is ignored.
        if (handler != null) {
            handler.run();
        }
    }
}
