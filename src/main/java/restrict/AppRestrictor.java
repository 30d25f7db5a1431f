package restrict;

import android.content.Context;

import com.samsung.android.sdhms.SemAppRestrictionManager;

/**
 * Restricts an app whose battery issue the user fixed: the app is put to sleep (restriction type
 * 0) as a manual choice.
 */
public final class AppRestrictor {

    public final boolean applyRestriction(Context context, String packageName, int uid) {
        return new SemAppRestrictionManager(context).restrict(0, 1, true, packageName, uid);
    }
}
