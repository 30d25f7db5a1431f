package anomaly;

import android.content.Context;
import android.util.ArraySet;

/** The local-policy allow list under the name the restriction updater reads it by (see {@link WhiteListChina}). */
public final class AnomalyState {
    private AnomalyState() {
    }

    public static ArraySet<String> getWhiteList(Context context) {
        return WhiteListChina.getWhiteList(context);
    }
}
