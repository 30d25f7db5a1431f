/*
 * Shows a switch bar bound to the global setting adaptive_battery_management_enabled, with a
 * summary text chosen for tablet or other devices. onCreateView sets the switch from
 * BatterySettingUtils.isAdaptiveBatteryEnabled and registers this fragment for switch changes. A
 * flip goes through onSwitchChanged, which writes 1 or 0 to the setting and logs an analytics
 * event. Between onStart and onStop a SwitchContentObserver is registered on the setting's URI so
 * that changes made elsewhere reach the fragment. onAttach must run first, because every later
 * callback reads mContext.
 */
package app.battery.ui;

import android.content.ContentResolver;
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

import analytics.SALogger;
import app.battery.BatterySettingUtils;
import app.compat.DcFeatureConfig;
import app.observers.SwitchContentObserver;

import com.samsung.android.lool.R;
import com.samsung.android.util.SemLog;

public class AdaptiveBatteryMenuFragment extends Fragment implements SeslSwitchBar.OnSwitchChangeListener, SeslToggleSwitch.OnBeforeCheckedChangeListener {
    private static final String TAG = "AdaptiveBatteryMenuFragment";
    /**
     * Set in onAttach; every later callback uses it to get the content resolver.
     */
    public Context mContext;
    /**
     * Analytics screen id, loaded in onCreate and sent with each switch event.
     */
    public String mScreenId;
    /**
     * Non-null only between onStart and onStop; onStop clears it, so the next onStart builds a new
     * one.
     */
    public SwitchContentObserver mSwitchContentObserver;
    public SeslSwitchBar mSwitchbar;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.mScreenId = this.getString(R.string.screenID_AdaptiveBattery);
    }


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle args) {
        View menuView = inflater.inflate(R.layout.adaptive_battery_menu_fragment, container, false);
        SemLog.d(TAG, "initSwitchBar");
        SeslSwitchBar switchBar = (SeslSwitchBar) menuView.findViewById(R.id.adaptive_battery_switch_bar);
        this.mSwitchbar = switchBar;
        // The checked state is set before this fragment is added as a listener, so the initial
        // value is not written back to the setting.
        switchBar.setEnabled(true);
        boolean isActivated = BatterySettingUtils.isAdaptiveBatteryEnabled(this.mContext);
        this.mSwitchbar.setChecked(isActivated);
        this.mSwitchbar.show();
        this.mSwitchbar.addOnSwitchChangeListener(this);
        this.mSwitchbar.getSwitch().setOnBeforeCheckedChangeListener(this);
        ((TextView) menuView.findViewById(R.id.adaptive_battery_text_view)).setText(DcFeatureConfig.isPropertyEnabled("screen.res.tablet") ? R.string.battery_app_power_management_summary_tablet : R.string.battery_app_power_management_summary);
        return menuView;
    }

    @Override
    public final void onStart() {
        super.onStart();
        Log.i(TAG, "onStart");
        if (this.mSwitchContentObserver == null) {
            // The observer's callbacks run on the main looper.
            this.mSwitchContentObserver = new SwitchContentObserver(this, new Handler(Looper.getMainLooper()), 18);
        }
        // A registration failure is logged and swallowed; the fragment then gets no live updates,
        // but the switch still works.
        try {
            ContentResolver contentResolver = this.mContext.getContentResolver();
            android.net.Uri uri = Settings.Global.getUriFor("adaptive_battery_management_enabled");
            // Changes to descendant URIs of the setting also trigger the observer.
            boolean notifyForDescendants = true;
            contentResolver.registerContentObserver(uri, notifyForDescendants, this.mSwitchContentObserver);
        } catch (Exception e) {
            Log.w(TAG, "adaptive battery err", e);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        Log.i(TAG, "onStop");
        if (this.mSwitchContentObserver != null) {
            try {
                ContentResolver contentResolver = this.mContext.getContentResolver();
                SwitchContentObserver observer = this.mSwitchContentObserver;
                contentResolver.unregisterContentObserver(observer);
            } catch (Exception e) {
                Log.w(TAG, "adaptive battery err", e);
            }
            // This is cleared even when unregistering threw, so a later onStart always creates and
            // registers a fresh observer.
            this.mSwitchContentObserver = null;
        }
    }

    @Override
    public final void onSwitchChanged(SwitchCompat switchBar, boolean enable) {
        Log.d(TAG, "onSwitchChanged isChecked:" + enable);
        ContentResolver contentResolver = this.mContext.getContentResolver();
        // Checked writes 1 and unchecked writes 0, the same value that is logged to analytics.
        int settingsValue = enable ? 1 : 0;
        Settings.Global.putInt(contentResolver, "adaptive_battery_management_enabled", settingsValue);
        SALogger.sendEventWithValue(this.mScreenId, this.getString(R.string.eventID_MoreBatterySetting_AdaptiveBattery), enable ? 1L : 0L);
    }

    @Override
    public final boolean onBeforeCheckedChanged(SeslToggleSwitch toggleSwitch, boolean isChecked) {
        return false;
    }
}
