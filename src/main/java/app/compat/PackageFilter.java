package app.compat;

import android.content.ComponentName;
import android.content.Context;

import com.samsung.android.sm.core.data.AppData;
import com.samsung.android.sm.core.data.PkgUid;

import java.util.HashMap;
import java.util.function.Predicate;

import app.evtalor.EvtaLor;

/**
 * Matches components by package. Kind 0: the component belongs to the given package. Kind 1 (made with no
 * package, the package filter of type 1003) keeps every package of a map it filters.
 */
public final class PackageFilter implements Predicate<ComponentName>, EvtaLor {
    public final String packageName;
    public final int kind;

    public PackageFilter(String packageName, int kind) {
        this.packageName = packageName;
        this.kind = kind;
    }

    public PackageFilter() {
        this(null, 1);
    }

    @Override
    public HashMap<PkgUid, AppData> filterRestrictable(Context context, HashMap<PkgUid, AppData> pkgs) {
        return new HashMap<>(pkgs);
    }

    @Override
    public boolean test(ComponentName componentName) {
        return componentName != null && componentName.getPackageName().equals(packageName);
    }
}
