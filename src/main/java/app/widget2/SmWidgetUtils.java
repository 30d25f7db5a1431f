/*
 * Starts and stops this app's widget service with explicit intents through the application
 * context. Each call logs first, then does nothing more when the context is null.
 */
package app.widget2;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.samsung.android.util.SemLog;

import kotlin.text.StringsKt;

public abstract class SmWidgetUtils {
    public static final void startService2(Context context, String string) {
        SemLog.d("SMWidgetUtils", "start SMWidgetService");
        if (context != null) {
            Intent intent = new Intent(string);
            // An explicit component in this package, so only that service gets the action.
            intent.setComponent(new ComponentName(context, "com.samsung.android.sm.widgetapp.DcWidgetService"));
            context.getApplicationContext().startService(intent);
        }
    }

    public static final void stopService2(Context context) {
        SemLog.d("SMWidgetUtils", "stop SMWidgetService");
        if (context != null) {
            // No action is needed to stop the service, because the component alone picks it.
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(context, "com.samsung.android.sm.widgetapp.DcWidgetService"));
            context.getApplicationContext().stopService(intent);
        }
    }

    public static final void updateWidgetPreview(Context context) {
        if (context != null) {
            if (StringsKt.isBlank("com.samsung.android.sm.ACTION_UPDATE_GLANCE_WIDGET_PREVIEW")) {
                Log.i("SMWidgetUtils", "updateWidgetPreview skipped - no preview action");
                return;
            }
            // Hands the preview-update action to startService2, which starts the widget service
            // with it.
            SmWidgetUtils.startService2(context, "com.samsung.android.sm.ACTION_UPDATE_GLANCE_WIDGET_PREVIEW");
        }
    }
}
