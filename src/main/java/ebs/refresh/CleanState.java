package ebs.refresh;

import android.app.Application;

import lifecycle.UsageGraphController;
import touch.TouchEventDispatcher;

/**
 * The clean screen's model, made on the application: it holds the dispatcher that its factory
 * gives it.
 */
public class CleanState extends UsageGraphController {
    public final Application application;
    public TouchEventDispatcher dispatcher;

    public CleanState(Application application) {
        this.application = application;
    }
}
