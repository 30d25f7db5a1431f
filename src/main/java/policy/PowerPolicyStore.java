package policy;

import android.content.Context;
import android.content.ContextWrapper;

import java.util.ArrayList;

import app.battery2.FasUpdateObservable;

/**
 * The battery repository's store of the apps' restriction (forced app standby) policy.
 */
public final class PowerPolicyStore {

    /**
     * Records the apps of a restriction list as restricted by the user. A null or empty list
     * writes nothing.
     */
    public final void saveRestrictedApps(Context context, ArrayList apps, int listType) {
        if (apps == null) {
            return;
        }
        FasUpdateObservable.notifyUpdate((ContextWrapper) context, 1, apps);
    }

    /**
     * Records the apps picked on the delete screen as taken off the restriction by the user. A null
     * list writes nothing.
     */
    public final void save(Context context, ArrayList apps) {
        if (apps == null) {
            return;
        }
        FasUpdateObservable.notifyUpdate((ContextWrapper) context, 0, apps);
    }
}
