package app.toggle;

import app.core.CommandRegistry;

import com.samsung.android.sm.external.service.init.RegistryService;

/**
 * The command processors that the registry service makes once per process: the processors of
 * {@link WelnetixCommandProcessorFactory} by key, held in a {@link CommandRegistry}.
 */
public final class SecurityTask {
    private static SecurityTask instance;

    public final CommandRegistry registry;

    private SecurityTask(RegistryService registryService) {
        registry = new CommandRegistry(WelnetixCommandProcessorFactory.createProcessors(registryService));
    }

    public static synchronized SecurityTask getInstance(RegistryService registryService) {
        if (instance == null) {
            instance = new SecurityTask(registryService);
        }
        return instance;
    }
}
