/*
 * Shows a switch bar that mirrors and edits the global adaptive_battery_management_enabled
 * setting, plus a summary line worded for tablets or phones. The context saved in onAttach is used
 * by view creation, observer registration and switch handling, so those steps need the fragment to
 * be attached first. onCreateView sets the switch from the stored value and wires both switch
 * listeners. onStart registers a settings observer on the main looper, and onStop unregisters and
 * drops it. Flipping the switch writes 1 or 0 to the setting and records an analytics event with
 * the same value.
 */
package app.battery.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SeslSwitchBar;
import androidx.appcompat.widget.SeslToggleSwitch;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import app.battery.BatterySettingUtils;
import app.dashboard.SettingsChangeObserver;
import app.logging2.SALogger;
import app.compat.DcFeatureConfig;
import com.samsung.android.lool.R;
import com.samsung.android.util.SemLog;

public class AdaptiveBatteryFragment extends Fragment implements SeslSwitchBar.OnSwitchChangeListener,
        SeslToggleSwitch.OnBeforeCheckedChangeListener {
    /**
     * Set in onAttach and null before that; view creation, onStart, onStop and onSwitchChanged all
     * use it.
     */
    public Context context;
    public SeslSwitchBar switchBar;
    /**
     * Analytics screen id, resolved once in onCreate and sent with each switch event.
     */
    public String screenId;
    public SettingsChangeObserver settingsObserver;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        screenId = getString(R.string.screenID_AdaptiveBattery);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View adaptiveBatteryView = inflater.inflate(R.layout.adaptive_battery_menu_fragment, container, false);

        SemLog.d("AdaptiveBatteryMenuFragment", "initSwitchBar");
        switchBar = adaptiveBatteryView.findViewById(R.id.adaptive_battery_switch_bar);
        switchBar.setEnabled(true);
        // The initial state comes from the stored setting at view creation; later outside changes
        // are watched by the observer registered in onStart.
        switchBar.setChecked(BatterySettingUtils.isAdaptiveBatteryEnabled(context));
        switchBar.show();
        switchBar.addOnSwitchChangeListener(this);
        switchBar.getSwitch().setOnBeforeCheckedChangeListener(this);

        TextView tv_adaptive_battery_summary = adaptiveBatteryView.findViewById(R.id.adaptive_battery_text_view);
        // The tablet wording is used only when the screen.res.tablet feature property is enabled;
        // otherwise the phone summary is shown.
        tv_adaptive_battery_summary.setText(DcFeatureConfig.isPropertyEnabled("screen.res.tablet") ? R.string.battery_app_power_management_summary_tablet
                                      : R.string.battery_app_power_management_summary);
        return adaptiveBatteryView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.i("AdaptiveBatteryMenuFragment", "onStart");
        // An existing observer is reused, but onStop nulls it, so normally each start builds a new
        // one.
        if (settingsObserver == null) {
            settingsObserver = new SettingsChangeObserver(this, new Handler(Looper.getMainLooper()), 20);
        }
        try {
            // notifyForDescendants is true, so changes under this setting URI also notify. Any
            // exception is logged and swallowed, so the screen keeps working without live updates.
            context.getContentResolver().registerContentObserver(
                    Settings.Global.getUriFor("adaptive_battery_management_enabled"),
                    true, settingsObserver);
        } catch (Exception e) {
            Log.w("AdaptiveBatteryMenuFragment", "adaptive battery err", e);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.i("AdaptiveBatteryMenuFragment", "onStop");
        if (settingsObserver != null) {
            try {
                context.getContentResolver().unregisterContentObserver(settingsObserver);
            } catch (Exception e) {
                Log.w("AdaptiveBatteryMenuFragment", "adaptive battery err", e);
            }
            // This is cleared even if unregistering threw, so the next onStart creates and
            // registers a fresh observer.
            settingsObserver = null;
        }
    }

    @Override
    public boolean onBeforeCheckedChanged(SeslToggleSwitch seslToggleSwitch, boolean isChecked) {
        // Returns false for every requested state; the setting is written in onSwitchChanged.
        return false;
    }

    @Override
    public void onSwitchChanged(SwitchCompat switchView, boolean isChecked) {
        Log.d("AdaptiveBatteryMenuFragment", "onSwitchChanged isChecked:" + isChecked);
        // true is stored as 1 and false as 0; the same value, as 1L or 0L, goes with the analytics
        // event.
        Settings.Global.putInt(context.getContentResolver(),
                "adaptive_battery_management_enabled", isChecked ? 1 : 0);
        SALogger.insertEventLogWithValue(screenId, getString(R.string.eventID_MoreBatterySetting_AdaptiveBattery), isChecked ? 1L : 0L);
    }
}
