package app.security.bridge;

import antimalware.ModuleState;
import securitystate.BridgeResult;

import java.util.ArrayList;

/** The security modules of the security screen, and the state built from them. */
public final class ModuleCollector {
    /** The modules, an ArrayList of SecurityModule. */
    public Object modules = new ArrayList();

    /** The modules' state: the antimalware module's state, result code 0. */
    public BridgeResult toState() {
        Object antimalwareState = null;
        for (SecurityModule module : (ArrayList<SecurityModule>) this.modules) {
            if (module instanceof AntimalwareModule) {
                antimalwareState = module.getState();
            }
        }
        return new BridgeResult(0, new ModuleState(new ModuleState.Module(antimalwareState)));
    }
}
