package lib.sm.app.core.battery.action;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import app.battery2.FasObservableHolder;

/**
 * Applies the user's choice on an app sleeping list: the apps' restriction of the type is set or
 * lifted, with the reason, through the shared restriction updater (FasUpdateObservable).
 */
public final class AppActionExecutor {
    private static final AppActionExecutor INSTANCE = new AppActionExecutor();

    private AppActionExecutor() {
    }

    public static AppActionExecutor getInstance() {
        return INSTANCE;
    }

    /** enable 1 sets the restriction, 0 lifts it. */
    public void execute(Context context, List apps, int type, String reason, int enable) {
        FasObservableHolder.observable.updateRestriction(context, new ArrayList(apps), type, enable == 1, reason);
    }

    /** A reason that adds ("added_from_...") sets the restriction; one that deletes lifts it. */
    public void execute(Context context, List apps, int type, String reason) {
        execute(context, apps, type, reason, reason.startsWith("added") ? 1 : 0);
    }

    public void performAction(Context context, List apps, int type, String reason) {
        execute(context, apps, type, reason);
    }
}
