/*
 * One object stands behind several listener interfaces, and kind chooses what it does. Each
 * interface method casts target and secondTarget to fixed types; in the click, supplier and
 * runnable methods those types also depend on kind. An instance built for one use must therefore
 * only be registered for that use, or the casts fail with ClassCastException. The preference
 * change handler and the insets listener ignore kind altogether.
 */
package app.excepted.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.compose.runtime.d3_2;
import androidx.core.util.Supplier;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.picker.features.composable.left.ComposableCheckBoxViewHolder;
import androidx.picker.features.composable.left.ComposableRadioButtonViewHolder;
import androidx.picker.features.composable.widget.ComposableAllAppSwitchViewHolder;
import androidx.picker.features.composable.widget.ComposableSwitchViewHolder;
import androidx.picker.loader.select.AllAppsSelectableItem;
import androidx.picker.loader.select.SelectableItem;
import androidx.preference.Preference;

import app.performance.PrefsHelper;
import app.testmenu.LoggingTestMenu;

import com.samsung.android.sm.common.view.RoundedCornerRecyclerView;
import com.samsung.android.sm.dev.DCSwitchPreference;
import com.samsung.scsp.error.FaultBarrier;
import com.samsung.scsp.framework.core.api.AbstractApiControl;
import com.samsung.scsp.framework.core.decorator.AbstractDecorator;

import java.util.LinkedHashMap;

// Shared callback for several listener types; kind picks the action.
public final class ClickDispatcher2 implements OnApplyWindowInsetsListener, Supplier, FaultBarrier.ThrowableRunnable,
        androidx.preference.o_2, androidx.preference.p_2 {
    public final int kind;
    public final Object target;
    public final Object secondTarget;

    public ClickDispatcher2(int kind, Object target, Object secondTarget) {
        this.kind = kind;
        this.target = target;
        this.secondTarget = secondTarget;
    }

    /**
     * Change handler for a debug switch. The summary names the active report period, the new value
     * is saved under key_care_report_period_test, and true is returned for every value. A
     * non-Boolean value fails the cast before anything is written, and apply does not report
     * whether the write succeeded.
     */
    @Override // androidx.preference.p_2
    public boolean d(Preference preference, Object newValue) {
        DCSwitchPreference switchPreference = (DCSwitchPreference) this.target;
        PrefsHelper fileNodePrefs = (PrefsHelper) this.secondTarget;
        Boolean enabled = (Boolean) newValue;
        StringBuilder builder = new StringBuilder("Current mode: ");
        builder.append(enabled.booleanValue() ? "Test (10 minutes)" : "Normal (30 days)");
        switchPreference.H(builder.toString());
        boolean booleanValue = enabled.booleanValue();
        SharedPreferences.Editor editor = fileNodePrefs.editor;
        editor.putBoolean("key_care_report_period_test", booleanValue);
        editor.apply();
        return true;
    }

    /**
     * Click handler; every branch returns true. Kind 10 runs the test menu's status log. Kind 11
     * calls the provider method psm_turn_on with limit_apps_and_home_screen set to 1. Any other
     * kind passes the context and the map to a d3_2 built with 12 and hands that to vo.b0_2.r.
     */
    @Override // androidx.preference.o_2
    public boolean N(Preference preference) {
        int kind = this.kind;
        Object second = this.secondTarget;
        Object first = this.target;
        switch (kind) {
            case 10:
                LoggingTestMenu.runStatusLogInBackground((LoggingTestMenu) first, (Context) second);
                return true;
            case 11:
                Context context = (Context) second;
                try {
                    Bundle bundle = new Bundle();
                    bundle.putInt("limit_apps_and_home_screen", 1);
                    context.getContentResolver().call("com.samsung.android.sm.brivenex", "psm_turn_on", null, bundle);
                    return true;
                } catch (Exception e) {
                    Log.e("TestMenuPowerMode", String.valueOf(e));
                    return true;
                }
            default:
                Context context2 = (Context) first;
                LinkedHashMap linkedHashMap = (LinkedHashMap) second;
                cp.e_2 dispatcher = vo.j0_2.a;
                vo.b0_2.r(vo.b0_2.b(cp.d_2.c), null, null, new d3_2(context2, linkedHashMap, null, 12), 3);
                return true;
        }
    }

    /**
     * Wraps the boolean result of the matching view holder check. Kind 1 expects the all-apps
     * holder first and the item second; kinds 2 and 7 and the default radio-button case expect the
     * item first and the holder second. The constructor arguments must follow that order for each
     * kind.
     */
    @Override // androidx.core.util.Supplier
    public Object get() {
        boolean result;
        switch (this.kind) {
            case 1:
                result = ComposableAllAppSwitchViewHolder.e((ComposableAllAppSwitchViewHolder) this.target, (AllAppsSelectableItem) this.secondTarget);
                break;
            case 2:
                result = ComposableSwitchViewHolder.d((SelectableItem) this.target, (ComposableSwitchViewHolder) this.secondTarget);
                break;
            case 7:
                result = ComposableCheckBoxViewHolder.c((SelectableItem) this.target, (ComposableCheckBoxViewHolder) this.secondTarget);
                break;
            default:
                result = ComposableRadioButtonViewHolder.d((SelectableItem) this.target, (ComposableRadioButtonViewHolder) this.secondTarget);
                break;
        }
        return Boolean.valueOf(result);
    }

    /**
     * The bottom system-bar inset becomes scroll padding on the recycler view, and the insets are
     * returned unchanged.
     */
    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        ((AppListAdapter) this.target).applyScrollPadding((RoundedCornerRecyclerView) this.secondTarget, windowInsetsCompat.getInsets(WindowInsetsCompat.Type.systemBars()).bottom, 0);
        return windowInsetsCompat;
    }

    /**
     * Kind 3 goes to AbstractApiControl.d and every other kind to AbstractDecorator.b; both
     * receive the stored Class.
     */
    @Override // com.samsung.scsp.error.FaultBarrier.ThrowableRunnable
    public void run() {
        switch (this.kind) {
            case 3:
                AbstractApiControl.d((AbstractApiControl) this.target, (Class) this.secondTarget);
                return;
            default:
                AbstractDecorator.b((AbstractDecorator) this.target, (Class) this.secondTarget);
                return;
        }
    }
}
