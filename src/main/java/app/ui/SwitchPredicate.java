/*
 * Wraps seventeen tests in one Predicate, choosing the test by the kind given at construction and
 * casting target and item to the types that test needs. Many kinds call a function object held in
 * target and unbox the returned Boolean, so a null result throws NullPointerException. The others
 * compare package keys, ask user or restriction helpers, or delegate to static matchers. Every
 * kind above 15 uses the suspicious-app filter.
 */
package app.ui;

import android.os.UserHandle;
import android.os.UserManager;

import androidx.compose.runtime.h1;
import androidx.compose.runtime.z1_2;

import com.samsung.android.sdk.command.provider.CommandProvider;
import com.samsung.android.sm.core.data.AppData;
import com.samsung.android.sm.core.data.PkgUid;
import com.samsung.android.sm.cleaner.data.SuspiciousAppData;
import com.samsung.scsp.common.PreferenceItem;
import com.samsung.scsp.error.ErrorSupplier;

import java.util.Map;
import java.util.function.Predicate;

import app.battery.ui.AppRestrictionSelectedAdapter;
import app.battery5.Metrics;
import app.callback.CallbackDispatcher;
import app.compat.UserUtils;
import app.condition.ConditionCheck;
import app.listfilter.ListItemFilter;
import app.evrevo.SuspiciousAppFilter;

public final class SwitchPredicate implements Predicate {

    public final int kind;
    public final Object target;

    public SwitchPredicate(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean test(Object item) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                AppListController appListController = (AppListController) target;
                // Keeps apps whose PkgUid is absent from the controller's excluded list.
                return appListController.excludedPackages.contains(((AppData) item).getPkgUid()) ? false : true;
            case 1:
                return PreferenceItem.matchesType(target, (Map.Entry) item);
            case 2:
                return ErrorSupplier.c((Throwable) target, (Map.Entry) item);
            case 3:
                // Kinds 3 to 7, 11 and 13 to 15 share this form, and each needs the function to
                // return a Boolean.
                return ((Boolean) ((z1_2) target).invoke(item)).booleanValue();
            case 4:
                return ((Boolean) ((z1_2) target).invoke(item)).booleanValue();
            case 5:
                return ((Boolean) ((z1_2) target).invoke(item)).booleanValue();
            case 6:
                return ((Boolean) ((h1) target).invoke(item)).booleanValue();
            case 7:
                return ((Boolean) ((ListItemFilter) target).invoke(item)).booleanValue();
            case 8:
                UserManager userManager = (UserManager) target;
                UserHandle userHandle = (UserHandle) item;
                return UserUtils.hasProfileFlag(userManager, userHandle);
            case 9:
                CommandProvider commandProvider = (CommandProvider) target;
                String packageName = (String) item;
                String[] strArr = CommandProvider.a;
                // Matches the package name against the provider's calling package, case sensitive.
                // A null package name throws.
                return packageName.equals(commandProvider.getCallingPackage());
            case 10:
                AppRestrictionSelectedAdapter appRestrictionSelectedAdapter = (AppRestrictionSelectedAdapter) target;
                // Keeps every item whose capacity is not a spacer type, dropping spacer rows.
                return !AppRestrictionSelectedAdapter.isSpacerType(((Metrics) item).getCapacity());
            case 11:
                return ((Boolean) ((ConditionCheck) target).invoke(item)).booleanValue();
            case 12:
                // Matches only the app whose PkgUid equals the target.
                return ((AppData) item).getPkgUid().equals((PkgUid) target);
            case 13:
                return ((Boolean) ((CallbackDispatcher) target).invoke(item)).booleanValue();
            case 14:
                return ((Boolean) ((CallbackDispatcher) target).invoke(item)).booleanValue();
            case 15:
                return ((Boolean) ((CallbackDispatcher) target).invoke(item)).booleanValue();
            default:
                // The filter returns a Boolean object here, which is unboxed directly.
                return ((SuspiciousAppFilter) target).invoke((SuspiciousAppData) item).booleanValue();
        }
    }
}
