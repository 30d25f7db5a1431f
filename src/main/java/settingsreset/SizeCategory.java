package settingsreset;

import app.battery6.UpdateComponent;
import app.battery6.UpdateComponentHolder;

/** Holds the component updater that the settings reset and the init steps refresh components with. */
public abstract class SizeCategory {
    /** The one shared updater, so updates from the reset and from init never interleave. */
    public static final UpdateComponent componentUpdater = UpdateComponentHolder.updater;
}
