/*
 * Builds a view model that owns two security modules for its whole lifetime. The constructor
 * creates an antimalware module backed by a threat database and a KapModule, registers both in a
 * ModuleCollector, and starts each one with a holder tied to this view model. onCleared stops them
 * again. publishState pushes the collector's combined state and the current threat packages to the
 * two ConfigHelper outputs, so it relies on the constructor having filled the collector.
 */
package initializer;

import android.app.Application;
import android.content.Context;

import app.devicesecurity.SecurityAppThreatDb;
import app.glance.TaggedHolder;
import app.security.bridge.AntimalwareModule;
import app.security.bridge.KapModule;
import app.security.bridge.ModuleCollector;
import app.security.bridge.SecurityModule;
import antimalware.AntimalwareState;
import antimalware.ModuleState;
import securitystate.BridgeResult;
import viewmodel.AppViewModel;
import viewmodel.ConfigHelper;

import java.util.ArrayList;

public class InitViewModel extends AppViewModel {
    public final ModuleCollector moduleCollector;

    public final ConfigHelper configHelper = new ConfigHelper();

    /** The security modules' states as the security screen reads them: the threats recorded for apps. */
    public final ConfigHelper<ModuleState> securityState = new ConfigHelper<>();

    public InitViewModel(Application application) {
        super(application);
        Context context = application.getApplicationContext();

        // initialize module collector
        ModuleCollector collector = new ModuleCollector();
        ArrayList<SecurityModule> modules = new ArrayList<>();
        // The collector holds this same list object, so the modules added below are the ones
        // toState reads and onCleared later stops.
        collector.modules = modules;
        moduleCollector = collector;

        // setup module
        AntimalwareModule antimalwareModule = new AntimalwareModule();
        antimalwareModule.context = context.getApplicationContext();
        antimalwareModule.threatInfo = new SecurityAppThreatDb(context.getApplicationContext());
        modules.add(antimalwareModule);

        KapModule kapModule = new KapModule();
        kapModule.context = context.getApplicationContext();
        modules.add(kapModule);

        // start module
        TaggedHolder holder = new TaggedHolder(17, this);
        // Both modules are started with one shared holder built around this view model, so each
        // start call receives the same owner.
        for (SecurityModule module : modules) module.start(holder);
    }

    @Override
    public final void onCleared() {
        // The cast relies on the constructor having stored an ArrayList of SecurityModule in the
        // collector, so every module started there is stopped here.
        for (SecurityModule module : (ArrayList<SecurityModule>) moduleCollector.modules) module.stop();
    }

    /**
     * Builds the state from the collector's modules and hands it to configHelper; the antimalware
     * state, the apps with recorded threats, goes to securityState.
     */
    public final void publishState() {
        BridgeResult state = moduleCollector.toState();
        configHelper.update(state);
        SecurityAppThreatDb threatDb = new SecurityAppThreatDb(getApplication());
        securityState.update(new ModuleState(new ModuleState.Module(new AntimalwareState(threatDb.getThreatPackages()))));
    }
}
