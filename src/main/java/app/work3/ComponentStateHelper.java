/*
 * Enables or disables a component of this package through the package manager, and skips the call
 * when the component is already in the requested state. Both the change and a failure are logged
 * at debug level.
 */
package app.work3;

import android.content.ComponentName;
import android.content.Context;
import android.util.Log;

import app.work.Logger2;

public abstract class ComponentStateHelper
{
    public static final String TAG = Logger2.tagWithPrefix("PackageManagerHelper");

    public static void setComponentEnabled(Context context, Class componentType, boolean enabled)
    {
        // Also serves as the label in both messages. It is switched to "enabled" only on the
        // success path.
        String state = "disabled";
        String tag = TAG;

        try
        {
            String className = componentType.getName();
            int enabledSetting = context.getPackageManager().getComponentEnabledSetting(new ComponentName(context, className));
            boolean currentlyEnabled;
            // The condition reduces to a setting of 1, which is ENABLED. The default state (0)
            // counts as not enabled, so a request to disable a component that is still in its
            // default state is skipped.
            if (enabledSetting!= 0 && enabledSetting == 1)
            {
                currentlyEnabled = true;
            }
            else
            {
                currentlyEnabled = false;
            }

            if (enabled == currentlyEnabled)
            {
                String skipMessage = "Skipping component enablement for ".concat(componentType.getName());

                Logger2 logger2 = Logger2.get();
                logger2.debug(tag, skipMessage);

                return;
            }

            // 1 and 2 are the ENABLED and DISABLED states, and flag 1 is DONT_KILL_APP, so the app
            // is not stopped by the change.
            context.getPackageManager().setComponentEnabledSetting(new ComponentName(context, componentType.getName()), enabled ? 1 : 2, 1);

            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(componentType.getName());
            stringBuilder.append(" ");

            if (enabled)
            {
                state = "enabled";
            }

            stringBuilder.append(state);

            String message = stringBuilder.toString();

            Logger2 logger2 = Logger2.get();
            logger2.debug(tag, message);
        }
        catch (Exception e) {
            Logger2 logger2 = Logger2.get();
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(componentType.getName());
            stringBuilder.append(" could not be ");

            if (enabled) {
                String enabledLabel = "enabled";
                stringBuilder.append(enabledLabel);
            } else {
                String disabledLabel = state;
                stringBuilder.append(disabledLabel);
            }

            String failureMessage = stringBuilder.toString();

            // The failure is written only when the minimum log level is at most 3, which is debug.
            if (logger2.minimumLogLevel <= 3)
            {
                Log.d(TAG, failureMessage, e);
            }
        }
    }
}
