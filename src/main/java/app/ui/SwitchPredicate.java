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

/**
 * One predicate class serving many call sites. kind selects the test, and target must have the
 * type that kind expects, or test throws ClassCastException. Every kind from 16 upward uses the
 * last branch.
 */
public final class SwitchPredicate implements Predicate {

    public final int kind;
    public final Object target;

    public SwitchPredicate(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean test(Object obj) {
        int i = this.kind;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                AppListController appListController = (AppListController) obj2;
                // Keeps an app only when its PkgUid is not in the controller's excluded set.
                return appListController.excludedPackages.contains(((AppData) obj).getPkgUid()) ? false : true;
            case 1:
                return PreferenceItem.matchesType(obj2, (Map.Entry) obj);
            case 2:
                return ErrorSupplier.c((Throwable) obj2, (Map.Entry) obj);
            case 3:
                // In the delegating cases a null result from invoke throws NullPointerException on
                // unboxing.
                return ((Boolean) ((z1_2) obj2).invoke(obj)).booleanValue();
            case 4:
                return ((Boolean) ((z1_2) obj2).invoke(obj)).booleanValue();
            case 5:
                return ((Boolean) ((z1_2) obj2).invoke(obj)).booleanValue();
            case 6:
                return ((Boolean) ((h1) obj2).invoke(obj)).booleanValue();
            case 7:
                return ((Boolean) ((ListItemFilter) obj2).invoke(obj)).booleanValue();
            case 8:
                UserManager userManager = (UserManager) obj2;
                UserHandle userHandle = (UserHandle) obj;
                return UserUtils.hasProfileFlag(userManager, userHandle);
            case 9:
                CommandProvider commandProvider = (CommandProvider) obj2;
                String str = (String) obj;
                String[] strArr = CommandProvider.a;
                // Matches the package name against the provider's calling package, case sensitive.
                // A null package name throws.
                return str.equals(commandProvider.getCallingPackage());
            case 10:
                AppRestrictionSelectedAdapter appRestrictionSelectedAdapter = (AppRestrictionSelectedAdapter) obj2;
                // Drops items whose capacity marks them as spacer rows.
                return !AppRestrictionSelectedAdapter.isSpacerType(((Metrics) obj).getCapacity());
            case 11:
                return ((Boolean) ((ConditionCheck) obj2).invoke(obj)).booleanValue();
            case 12:
                // Keeps only the app whose PkgUid equals the target.
                return ((AppData) obj).getPkgUid().equals((PkgUid) obj2);
            case 13:
                return ((Boolean) ((CallbackDispatcher) obj2).invoke(obj)).booleanValue();
            case 14:
                return ((Boolean) ((CallbackDispatcher) obj2).invoke(obj)).booleanValue();
            case 15:
                return ((Boolean) ((CallbackDispatcher) obj2).invoke(obj)).booleanValue();
            default:
                return ((SuspiciousAppFilter) obj2).invoke((SuspiciousAppData) obj).booleanValue();
        }
    }
}
