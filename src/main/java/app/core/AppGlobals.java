package app.core;

import app.settings.RestartCautionHelper;
import app.util.DefaultFilter;

public abstract class AppGlobals {

    /**
     * Shared handler instance, created once when this class is first loaded.
     */
    public static final RestartCautionHelper exceptionHandler = new RestartCautionHelper();

    static {
        // Created only for the constructor's side effects.
        new DefaultFilter();
    }
}
