/*
 * Click listener for the protect battery dialog, acting on the button id given when it is built.
 * Button 0 prepares the settings for a reboot, dismisses the dialog, reboots the device and
 * finishes the dialog's screen. Any other id only dismisses and finishes.
 */
package battery.ui;

import android.content.DialogInterface;
import android.os.PowerManager;

import settings.JalviBexSettings;

import com.samsung.android.sm.battery.ui.notification.ProtectBatteryEventDialog;

public final class ProtectBatteryClickListener
    implements android.content.DialogInterface.OnClickListener
{
    public final int buttonId;
    public final ProtectBatteryEventDialog dialog;

    public ProtectBatteryClickListener(ProtectBatteryEventDialog curDialog, int curButton)
    {
        buttonId = curButton;
        dialog = curDialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i)
    {
        switch (buttonId)
        {
        // Every id other than 0.
        default:
            dialog.dialog.dismiss();
            dialog.finish();
            return;

        case 0:
            // Runs before the reboot so the prepared state is in place when the device restarts.
            JalviBexSettings.prepareReboot(dialog.owner);
            dialog.dialog.dismiss();
            // "power" is the power manager service name; if it is null, the reboot is skipped but
            // the screen still finishes.
            PowerManager powerManager = (PowerManager) dialog.owner.getSystemService("power");
            if (powerManager != null)
                powerManager.reboot("UPDATE_PROTECT_BATTERY");
            dialog.finish();
            break;
        }
    }
}
