package app.compat;

import android.content.ComponentName;

import java.util.function.Predicate;

/**
 * Matches components by package. Kind 0: the component belongs to the given package.
 */
public final class PackageFilter implements Predicate<ComponentName> {
    public final String packageName;
    public final int kind;

    public PackageFilter(String packageName, int kind) {
        this.packageName = packageName;
        this.kind = kind;
    }

    @Override
    public boolean test(ComponentName componentName) {
        return componentName != null && componentName.getPackageName().equals(packageName);
    }
}
