package app.ui;

import com.samsung.android.sm.core.data.PkgUid;

import java.util.HashSet;
import java.util.Set;

/**
 * Holds the apps a list leaves out: an app whose PkgUid is in {@link #excludedPackages} is not
 * shown (SwitchPredicate kind 0).
 */
public final class AppListController {
    public final Set<PkgUid> excludedPackages = new HashSet<>();
}
