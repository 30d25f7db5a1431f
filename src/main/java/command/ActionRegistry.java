package command;

/**
 * The command library's one action registry.
 */
public final class ActionRegistry {
    public static final ActionRegistryImpl instance = new ActionRegistryImpl();

    private ActionRegistry() {
    }
}
