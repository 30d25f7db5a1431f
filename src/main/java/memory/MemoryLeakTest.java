package memory;

import android.content.Context;
import android.content.pm.PackageManager;

import com.samsung.android.sm.core.data.AppData;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the apps found by the memory leak check of the given kind: it keeps the apps of a query that
 * are still installed, and loads the apps it keeps itself for a type.
 */
public class MemoryLeakTest {
    private final Context context;
    public final int kind;

    public MemoryLeakTest(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    /** The apps of the list whose package is still installed, in the list's order. */
    public ArrayList filterApps(List apps) {
        ArrayList result = new ArrayList();
        if (apps == null) {
            return result;
        }
        PackageManager pm = context == null ? null : context.getPackageManager();
        for (Object o : apps) {
            if (!(o instanceof AppData)) {
                continue;
            }
            String pkg = ((AppData) o).packageName;
            if (pm == null || pkg == null) {
                continue;
            }
            try {
                pm.getApplicationInfo(pkg, 0);
                result.add(o);
            } catch (PackageManager.NameNotFoundException e) {
                // no longer installed
            }
        }
        return result;
    }

    /** The apps of the given type this check keeps itself; it keeps none, so the list is empty. */
    public ArrayList loadApps(int type) {
        return new ArrayList();
    }
}
