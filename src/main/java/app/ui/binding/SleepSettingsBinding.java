/*
 * Binding for the sleep settings screen. It forwards nineteen views, with a component of type c_2,
 * to SettingsBindingBase and keeps one pending-binding flag under the instance lock. The flag
 * starts at zero and the constructor does not invalidate, so nothing is pending until
 * invalidateAll runs. The id map covers twenty-six views, more than the constructor takes.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.samsung.android.lool.R;
import com.samsung.android.sm.common.view.RoundedCornerLinearLayout;
import com.samsung.android.sm.common.view.RoundedCornerRelativeLayout;

import k2.c_2;

public final class SleepSettingsBinding extends SettingsBindingBase {

    /**
     * Maps ids to slots 1 to 26 in the order listed: description, top container, the sleep switch
     * and its container, then the never sleeping, sleeping and deep sleeping app groups
     * (container, title, badge and count each), then the deep sleep notice block, the policy block
     * and the bottom space.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.list_description, 1);
        sViewsWithIds.put(R.id.top_container, 2);
        sViewsWithIds.put(R.id.put_unused_apps_to_sleep_container, 3);
        sViewsWithIds.put(R.id.put_unused_apps_to_sleep_switch, 4);
        sViewsWithIds.put(R.id.never_sleeping_apps_container, 5);
        sViewsWithIds.put(R.id.never_sleeping_apps_title, 6);
        sViewsWithIds.put(R.id.never_sleeping_apps_badge, 7);
        sViewsWithIds.put(R.id.never_sleeping_apps_count, 8);
        sViewsWithIds.put(R.id.limit_container, 9);
        sViewsWithIds.put(R.id.sleeping_apps_container, 10);
        sViewsWithIds.put(R.id.sleeping_apps_title, 11);
        sViewsWithIds.put(R.id.sleeping_apps_badge, 12);
        sViewsWithIds.put(R.id.sleeping_apps_count, 13);
        sViewsWithIds.put(R.id.deep_sleeping_apps_container, 14);
        sViewsWithIds.put(R.id.deep_sleeping_apps_title, 15);
        sViewsWithIds.put(R.id.deep_sleeping_apps_badge, 16);
        sViewsWithIds.put(R.id.deep_sleeping_apps_count, 17);
        sViewsWithIds.put(R.id.deep_sleep_in_24hour_top_space, 18);
        sViewsWithIds.put(R.id.deep_sleep_in_24hour_container, 19);
        sViewsWithIds.put(R.id.deep_sleep_noti_title, 20);
        sViewsWithIds.put(R.id.deep_sleep_candidate_description, 21);
        sViewsWithIds.put(R.id.check_apps, 22);
        sViewsWithIds.put(R.id.policy_in_china_top_space, 23);
        sViewsWithIds.put(R.id.policy_in_china_container, 24);
        sViewsWithIds.put(R.id.policy_in_china_switch, 25);
        sViewsWithIds.put(R.id.bottom_vacant_space, 26);
    }

    /**
     * Parameters are not in slot order, and the base receives them in exactly this order. Many are
     * TextView, ConstraintLayout or rounded-corner layouts of the same type, so swapping two still
     * compiles and binds the wrong view.
     */
    public SleepSettingsBinding(c_2 dataBindingComponent, View view,
            RoundedCornerLinearLayout bottomContainer, View bottomVacantSpace, Button checkApps, RoundedCornerLinearLayout deepSleepInContainer, TextView deepSleepingAppsBadge,
            TextView deepSleepingAppsCount, ConstraintLayout deepSleepingAppsContainer, TextView deepSleepingAppsTitle, TextView deepSleepNotiTitle, ConstraintLayout layoutContainer, TextView listDescription, RoundedCornerRelativeLayout policyInChinaLayout, SwitchCompat policyInChinaSwitch, TextView policyInChinaText, RoundedCornerRelativeLayout putUnusedAppsToSleepLayout, SwitchCompat putUnusedAppsToSleepSwitch, TextView putUnusedAppsToSleepText, ConstraintLayout sleepingAppsContainer, TextView sleepingAppsCount) {
        super(dataBindingComponent, view, bottomContainer, bottomVacantSpace, checkApps, deepSleepInContainer, deepSleepingAppsBadge, deepSleepingAppsCount, deepSleepingAppsContainer, deepSleepingAppsTitle, deepSleepNotiTitle, layoutContainer, listDescription, policyInChinaLayout, policyInChinaSwitch, policyInChinaText, putUnusedAppsToSleepLayout, putUnusedAppsToSleepSwitch, putUnusedAppsToSleepText, sleepingAppsContainer, sleepingAppsCount);
    }




    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Set under the lock; the rebind request follows once the lock is released.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Any nonzero value counts as pending, and clearPendingBindings is the only method
                // here that returns it to zero.
                return true;
            }
        }
        return false;
    }

    @Override
    public final void clearPendingBindings() {
        synchronized(this) {
            // Zeroing the flag is the only work done; no views are updated here.
            mDirtyFlags = 0L;
        }

    }

}
