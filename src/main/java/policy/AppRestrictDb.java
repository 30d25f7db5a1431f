package policy;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.ConcurrentHashMap;

/** The restriction entries by AppKey, shared by all instances. */
public final class AppRestrictDb {
    public static final ConcurrentHashMap fasMap = new ConcurrentHashMap();
    public final Context context;

    public AppRestrictDb(Context context) {
        this.context = context;
    }

    /** A copy of all cached entries. */
    public Collection getAll() {
        return new ArrayList(fasMap.values());
    }
}
