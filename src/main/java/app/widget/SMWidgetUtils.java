/*
 * Starts and stops the DcWidgetService component in the caller's package. Update requests reach
 * the service as intent actions through startService on the application context.
 */
package app.widget;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.samsung.android.util.SemLog;

import no.t_2;

public abstract class SMWidgetUtils {

    public static final void startWidgetService(Context ctx, String intent) {
        // The log line is written before the null check, so it appears even when ctx is null and
        // nothing is started.
        SemLog.d("SMWidgetUtils", "start SMWidgetService");
        if (ctx == null) {
            return;
        }
        // The given string becomes the intent action the service receives.
        Intent intent2 = new Intent(intent);
        intent2.setComponent(new ComponentName(ctx, "com.samsung.android.sm.widgetapp.DcWidgetService"));
        ctx.getApplicationContext().startService(intent2);
    }

    public static final void stopWidgetService(Context ctx) {
        SemLog.d("SMWidgetUtils", "stop SMWidgetService");
        if (ctx == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(ctx, "com.samsung.android.sm.widgetapp.DcWidgetService"));
        ctx.getApplicationContext().stopService(intent);
    }

    /** Asks the widget service to update every widget; a null context does nothing. */
    public static final void updateWidgets(Context ctx) {
        startWidgetService(ctx, "com.samsung.android.sm.ACTION_UPDATE_ALL_GLANCE_WIDGETS");
    }

    public static final void updateWidgetPreview(Context ctx) {
        if (ctx == null) {
            return;
        }
        String action = "com.samsung.android.sm.ACTION_UPDATE_GLANCE_WIDGET_PREVIEW";
        if (t_2.isBlank(action)) {
            Log.i("SMWidgetUtils", "updateWidgetPreview skipped - no preview action");
            return;
        }
        // Preview updates go through startWidgetService, so they use the same component and
        // application context as full updates.
        startWidgetService(ctx, action);
    }
}
