/*
 * Handles the three controls of JalviBexFragment: the basic item, the maximum item and the
 * adaptive switch, picked by mode. Every threshold change first passes
 * RequestThrottle.allowRequest with the key battery_protection. It is then written by
 * JalviBexHelper.applyThreshold with the fragment's screenId and followed by
 * refreshProtectionState. Turning adaptive on while Velmelin sleep is off shows
 * BatteryCustomizationServiceDialog instead. A user who is not the owner only gets a toast.
 */
package app.battery.protection;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.samsung.android.lool.R;

import app.battery.JalviBexHelper;
import app.compat.DcFeatureConfig;
import app.compat.GlobalCompat;
import battery.buffer.RequestThrottle;
import app.velmelin.utils.VelmelinUtils;

public final class JalviBexClickListener implements View.OnClickListener {
    // 0: basic item, 1: maximum item, otherwise: adaptive switch
    public final int mode;
    public final JalviBexFragment owner;

    public JalviBexClickListener(JalviBexFragment jalviBexFragment, int i) {
        this.mode = i;
        this.owner = jalviBexFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        JalviBexFragment jalviBexFragment = this.owner;
        switch (i) {
            case 0:
                int thresholdSetting = JalviBexHelper.getThresholdSetting(jalviBexFragment.context);
                // Skipped when the stored setting is already 3 or 4, or when the throttle refuses.
                // The new mode keeps the adaptive switch setting: a switch value above 0 gives 4,
                // and 0 gives 3.
                if (thresholdSetting != 3 && thresholdSetting != 4 && RequestThrottle.allowRequest("battery_protection")) {
                    int i2 = JalviBexHelper.getAdaptiveProtectionSwitch(jalviBexFragment.context) > 0 ? 4 : 3;
                    com.samsung.android.rubin.sdk.module.fence.a_2.p(i2, "Set protection mode by Basic click. newMode=", "DC.JalviBexFragment");
                    JalviBexHelper.applyThreshold(jalviBexFragment.context, i2, jalviBexFragment.screenId, true);
                    jalviBexFragment.refreshProtectionState();
                    break;
                }
                break;
            case 1:
                int thresholdSetting2 = JalviBexHelper.getThresholdSetting(jalviBexFragment.context);
                // Skipped when the setting is already 1 or 2, or when throttled. Otherwise mode 1
                // is applied.
                if (thresholdSetting2 != 1 && thresholdSetting2 != 2 && RequestThrottle.allowRequest("battery_protection")) {
                    Log.i("DC.JalviBexFragment", "Set protection mode by Maximum click. newMode=MAXIMUM_PROTECTION");
                    JalviBexHelper.applyThreshold(jalviBexFragment.context, 1, jalviBexFragment.screenId, true);
                    jalviBexFragment.refreshProtectionState();
                    break;
                }
                break;
            default:
                if (jalviBexFragment.isOwner) {
                    // When throttled, the click is ignored entirely and the switch is not toggled.
                    if (RequestThrottle.allowRequest("battery_protection")) {
                        // performClick toggles the switch first, so isSwitchChecked reads the new
                        // state.
                        jalviBexFragment.adaptiveSwitch.switchWidget.performClick();
                        boolean a = jalviBexFragment.adaptiveSwitch.isSwitchChecked();
                        // Turning adaptive on while Velmelin is off asks for the customization
                        // service instead and reverts the switch to off. No threshold is applied.
                        if (a && VelmelinUtils.isVelmelinSleepOff(jalviBexFragment.context)) {
                            jalviBexFragment.resumeAdaptiveCheck = true;
                            // The dialog is anchored to the fragment and shown in the parent
                            // fragment manager, tagged with its class name.
                            BatteryCustomizationServiceDialog batteryCustomizationServiceDialog = new BatteryCustomizationServiceDialog();
                            batteryCustomizationServiceDialog.setAnchor(jalviBexFragment);
                            batteryCustomizationServiceDialog.show(jalviBexFragment.getParentFragmentManager(), BatteryCustomizationServiceDialog.class.getName());
                            jalviBexFragment.adaptiveSwitch.setSwitchChecked(false);
                            break;
                        } else {
                            // Switch on gives 4, and off gives 3.
                            int i3 = a ? 4 : 3;
                            JalviBexHelper.applyThreshold(jalviBexFragment.context, i3, jalviBexFragment.screenId, true);
                            jalviBexFragment.refreshProtectionState();
                            break;
                        }
                    }
                } else {
                    // No threshold changes here. The toast text is picked first by the user-id
                    // check against 77, then by the tablet property, and otherwise the phone
                    // variant is used. Each variant is formatted with the switch title.
                    Context context = jalviBexFragment.context;
                    String string = context.getString(R.string.battery_protection_adaptive_switch);
                    Toast.makeText(context, 77 == GlobalCompat.getMyUserId() ? jalviBexFragment.context.getString(R.string.adaptive_protection_cant_used_maintenance_mode, string) : DcFeatureConfig.isPropertyEnabled("screen.res.tablet") ? jalviBexFragment.context.getString(R.string.adaptive_protection_can_only_used_owner_tablet, string) : jalviBexFragment.context.getString(R.string.adaptive_protection_can_only_used_owner_phone, string), Toast.LENGTH_SHORT).show();
                    break;
                }
                break;
        }
    }
}
