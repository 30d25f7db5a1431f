/*
 * Bundles two payload objects, `b` and `c`, behind several callback interfaces so one instance can
 * serve as a supplier, insets listener, runnable or preference listener. `get`, `m` and `run`
 * branch on `a`, and each branch casts `b` and `c` to the types it expects. `c(Preference,
 * Object)` and `onApplyWindowInsets` ignore `a` and always use the same casts, so the constructor
 * arguments must match whichever interface the instance is registered as.
 */
package androidx.picker.features.composable.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.compose.runtime.c3_2;
import androidx.core.util.Supplier;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.picker.features.composable.left.ComposableCheckBoxViewHolder;
import androidx.picker.features.composable.left.ComposableRadioButtonViewHolder;
import androidx.picker.loader.select.AllAppsSelectableItem;
import androidx.picker.loader.select.SelectableItem;
import androidx.preference.Preference;
import androidx.preference.p_2;
import androidx.preference.q_2;

import app.zalbemex.PowerModeTestMenu;
import app.valvaren.ExcludedAppsAdapter;
import app.performance.PrefsHelper;

import com.samsung.android.sm.common.view.RoundedCornerRecyclerView;
import com.samsung.android.sm.dev.DCSwitchPreference;
import com.samsung.scsp.error.FaultBarrier;
import com.samsung.scsp.framework.core.api.AbstractApiControl;
import com.samsung.scsp.framework.core.decorator.AbstractDecorator;

import io.dispatch.IoDispatcher;
import dispatch.Scheduler;

import java.util.LinkedHashMap;

import async.CoroutineRunner;
import async.DescriptionCondition;

// Shared callback holder; the behaviour is selected by {@code a}.
public final class d_2 implements Supplier, OnApplyWindowInsetsListener, FaultBarrier.ThrowableRunnable, p_2, q_2 {
    public final int a;
    public final Object b;
    public final Object c;

    public d_2(int kind, Object first, Object second) {
        this.a = kind;
        this.b = first;
        this.c = second;
    }

    @Override
    public boolean c(Preference preference, Object obj) {
        // `b` must be a `DCSwitchPreference`, `c` a `PrefsHelper`, and the new value a `Boolean`;
        // anything else throws `ClassCastException`.
        DCSwitchPreference dCSwitchPreference = (DCSwitchPreference) this.b;
        PrefsHelper prefsHelper = (PrefsHelper) this.c;
        boolean booleanValue = ((Boolean) obj).booleanValue();
        StringBuilder stringBuilder = new StringBuilder("Current mode: ");
        stringBuilder.append(booleanValue ? "Test (10 minutes)" : "Normal (30 days)");
        // The summary is updated before the value is saved, so it shows the new mode right away.
        dCSwitchPreference.H(stringBuilder.toString());
        booleanValue = ((Boolean) obj).booleanValue();
        SharedPreferences.Editor editor = prefsHelper.editor;
        editor.putBoolean("key_care_report_period_test", booleanValue);
        // `apply` writes the preference asynchronously. The method then returns true, so the
        // preference accepts the change.
        editor.apply();
        return true;
    }

    @Override
    public final Object get() {
        // Kinds 0, 7 and 1 select their view holder checks; every other kind falls back to the
        // radio button check. The boolean result is boxed for `Supplier`.
        switch (this.a) {
            case 0:
                return Boolean.valueOf(ComposableAllAppSwitchViewHolder.e((ComposableAllAppSwitchViewHolder) this.b, (AllAppsSelectableItem) this.c));
            case 7:
                return Boolean.valueOf(ComposableCheckBoxViewHolder.c((SelectableItem) this.b, (ComposableCheckBoxViewHolder) this.c));
            case 1:
                return Boolean.valueOf(ComposableSwitchViewHolder.d((SelectableItem) this.b, (ComposableSwitchViewHolder) this.c));
            default:
                return Boolean.valueOf(ComposableRadioButtonViewHolder.d((SelectableItem) this.b, (ComposableRadioButtonViewHolder) this.c));
        }
    }

    @Override
    public boolean m(Preference preference) {
        int kind = this.a;
        Object second = this.c;
        Object first = this.b;
        // Only kind 10 makes the content resolver call; every other kind launches background work.
        switch (kind) {
            case 10:
                PowerModeTestMenu powerModeTestMenu = (PowerModeTestMenu) first;
                Context context = (Context) second;
                powerModeTestMenu.getClass();
                try {
                    Bundle bundle = new Bundle();
                    // The extra is sent with value 1 through `ContentResolver.call` to the given
                    // authority and method. Any exception is only logged, and `m` still returns
                    // true.
                    bundle.putInt("limit_apps_and_home_screen", 1);
                    context.getContentResolver().call("com.samsung.android.sm.brivenex", "psm_turn_on", null, bundle);
                    break;
                } catch (Exception e) {
                    Log.e("TestMenuPowerMode", String.valueOf(e));
                    break;
                }
            default:
                Scheduler scheduler = DescriptionCondition.scheduler;
                // The work is launched on the IO dispatcher and built from `b` as a `Context` and
                // `c` as a `LinkedHashMap`, so those casts must hold for these kinds.
                CoroutineRunner.launch(CoroutineRunner.createScope(IoDispatcher.INSTANCE), null, null, new c3_2((Context) first, (LinkedHashMap) second, null, 14), 3);
                break;
        }
        return true;
    }

    /**
     * The bottom system-bar inset is passed to `updateScrollState` for the recycler view in `c`.
     * The insets are returned unchanged, so child views still receive them.
     */
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        ((ExcludedAppsAdapter) this.b).updateScrollState((RoundedCornerRecyclerView) this.c, windowInsetsCompat.getInsets(WindowInsetsCompat.Type.systemBars()).bottom, 0);
        return windowInsetsCompat;
    }

    @Override
    public void run() {
        // Kind 3 goes to `AbstractApiControl.d`; every other kind goes to `AbstractDecorator.b`,
        // with `c` as the `Class` argument in both.
        switch (this.a) {
            case 3:
                AbstractApiControl.d((AbstractApiControl) this.b, (Class) this.c);
                return;
            default:
                AbstractDecorator.b((AbstractDecorator) this.b, (Class) this.c);
                return;
        }
    }
}
