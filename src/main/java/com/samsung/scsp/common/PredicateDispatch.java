/*
 * One Predicate class serves many call sites. The type chosen at construction picks a branch in
 * test, and target holds the captured value that branch uses. Most branches cast target to a
 * function object and unbox its Boolean result. Others check item against a list, a calling
 * package, a PkgUid or an adapter's selection. Any type other than 0 to 17 falls to the default
 * branch, which rejects spacer rows. A mismatch between type and the runtime classes of target or
 * item throws ClassCastException only when test runs.
 */
package com.samsung.scsp.common;

import android.os.UserHandle;
import android.os.UserManager;

import androidx.compose.runtime.i1;
import androidx.compose.runtime.z1_2;

import app.battery.ui.SelectedAppAdapter;

import app.cleanup.SelectableAppAdapter;

import com.samsung.android.sdk.command.provider.CommandProvider;
import com.samsung.android.sm.core.data.AppData;
import com.samsung.android.sm.core.data.PkgUid;
import com.samsung.scsp.error.ErrorSupplier;

import app.deepsleep.CandidateMatcher;
import app.deepsleep.RoleDeepSleepManager;

import filtering.FilterFunction;

import applist.AppItem;
import applist.ListItem;

import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import matching.MatchFunction;

import restrictions.AdRestrictionHelper;

import score.workers.SuspiciousAppFilter;

import com.samsung.android.sm.cleaner.data.SuspiciousAppData;

import selection.SelectionFunction;

public final class PredicateDispatch implements Predicate {

    /**
     * Selects the branch in test and never changes after construction.
     */
    public final int type;

    /**
     * Its expected class depends on type: for example a Throwable for 1, a List for 7, a PkgUid
     * for 12.
     */
    public final Object target;

    public PredicateDispatch(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object item) {
        int type = this.type;
        Object target = this.target;
        switch (type) {
            case 0:
                // Used by PreferenceItem.accept, where target is the value being written and each
                // entry key is a Class. The entry is kept when the value is an instance of that
                // class, so an Integer matches Integer.class.
                return PreferenceItem.matchesType(target, (Map.Entry) item);
            case 1:
                return ErrorSupplier.matchesError((Throwable) target, (Map.Entry) item);
            case 2:
                // In this branch and the other function-object branches, a null result would throw
                // NullPointerException on unboxing.
                return ((Boolean) ((z1_2) target).invoke(item)).booleanValue();
            case 3:
                return ((Boolean) ((z1_2) target).invoke(item)).booleanValue();
            case 4:
                return ((Boolean) ((z1_2) target).invoke(item)).booleanValue();
            case 5:
                return ((Boolean) ((i1) target).invoke(item)).booleanValue();
            case 6:
                return ((Boolean) ((FilterFunction) target).invoke(item)).booleanValue();
            case 7:
                // True when the item's listKey is in the captured list, and the cast assumes every
                // item is an AppItem.
                return ((List) target).contains(((AppItem) ((ListItem) item)).listKey);
            case 8:
                RoleDeepSleepManager roleDeepSleepManager = (RoleDeepSleepManager) target;
                app.data.ListItem listItem = (app.data.ListItem) item;
                // True only when no role candidate matches the item, so an empty candidate list
                // lets every item pass.
                return roleDeepSleepManager.mRoleCandidates.stream().noneMatch(new CandidateMatcher(listItem, 1));
            case 9:
                return AdRestrictionHelper.isValidUser((UserManager) target, (UserHandle) item);
            case 10:
                CommandProvider commandProvider = (CommandProvider) target;
                String packageName = (String) item;
                String[] strArr = CommandProvider.a;
                // The comparison is case sensitive. A null calling package makes equals
                // return false.
                return packageName.equals(commandProvider.getCallingPackage());
            case 11:
                return ((Boolean) ((SelectionFunction) target).invoke(item)).booleanValue();
            case 12:
                // Equality is decided by the item's PkgUid.equals, with the captured PkgUid as the
                // argument.
                return ((AppData) item).getPkgUid().equals((PkgUid) target);
            case 13:
                return ((Boolean) ((MatchFunction) target).invoke(item)).booleanValue();
            case 14:
                return ((Boolean) ((MatchFunction) target).invoke(item)).booleanValue();
            case 15:
                return ((Boolean) ((MatchFunction) target).invoke(item)).booleanValue();
            case 16:
                return ((SuspiciousAppFilter) target).invoke((SuspiciousAppData) item);
            case 17:
                // Keeps only apps whose PkgUid is not already in the adapter's selected set.
                return !((SelectableAppAdapter) target).selected.contains(((AppData) item).getPkgUid());
            default:
                // Default branch, reached for type 18 and above as well as any negative type.
                app.battery.model.ListItem selectedItem = (app.battery.model.ListItem) item;
                return !SelectedAppAdapter.isSpacerType(selectedItem.getType());
        }
    }
}
