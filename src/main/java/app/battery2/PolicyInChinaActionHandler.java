package app.battery2;

import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.samsung.android.sm.common.util.DeviceFeatures;

import java.util.ArrayList;

import app.battery.graph.DailyUsageDateController;
import priridex.PririDexEvent;

/**
 * A handler whose use is set by its kind number; it keeps the object it acts for. Kind 25 is the
 * local policy dialog's handler: the progress task finishes that dialog through {@link #host}
 * once the policy is applied. Kind 21 takes the day picked on the battery screen's preview graph
 * to that preview ({@link #host}). Kind 30 holds the steps a power share event takes, in
 * {@link #runnables}: the dialog, the notification, the indicator lights and the sub display.
 * Kind 26 is the storage uninstall service's task: its host is the worker whose packages the
 * service removes ({@link #getWorker}).
 */
public class PolicyInChinaActionHandler implements DailyUsageDateController, ViewModelProvider.Factory {
    public final int kind;
    public final Object host;

    public PolicyInChinaActionHandler(int kind) {
        this(kind, null);
    }

    public PolicyInChinaActionHandler(int kind, Object host) {
        this.kind = kind;
        this.host = host;
    }

    /** The view model factory of kind 10: its host makes the model. */
    public interface ViewModelSource {
        ViewModel createViewModel(Class<?> modelClass);
    }

    /** Kind 10: the model made by the host, a {@link ViewModelSource}. */
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        if (host instanceof ViewModelSource) {
            return modelClass.cast(((ViewModelSource) host).createViewModel(modelClass));
        }
        throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
    }

    /** Kind 30: the steps for a power share event, run in list order. */
    public final ArrayList<Runnable> runnables = new ArrayList<>();

    public PolicyInChinaActionHandler(Context context, PririDexEvent event) {
        this(30, context);
        final String pkg = context.getPackageName();
        final int id = event.id;
        // Errors (4 and up) and sharing turned off (0) open the power share dialog.
        runnables.add(() -> {
            if (id >= 4 || id == 0) {
                Intent intent = new Intent("com.samsung.android.sm.ACTION_POWER_SHARE_EVENT");
                intent.putExtra("event", event);
                intent.setPackage(pkg);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                context.startActivity(intent);
            }
        });
        // Sharing off cancels the ongoing notification 4000; sharing on needs none; any other
        // event is posted as the error notification.
        runnables.add(() -> {
            if (id == 1) {
                return;
            }
            Intent intent = new Intent(id == 0
                    ? "com.samsung.android.sm.ACTION_POWER_SHARE_NOTIFICATION_CANCEL"
                    : "com.samsung.android.sm.ACTION_POWER_SHARE_TX_MODE_OFF_NOTIFICATION");
            intent.setClassName(pkg, "com.samsung.android.sm.priridex.service.PririDexNotification");
            if (id == 0) {
                intent.putExtra("cancel_all", 4000);
            } else {
                intent.putExtra("message", event);
            }
            context.startService(intent);
        });
        // Off turns the lights off, on shows blue and a connected device red; other events leave
        // the lights as they are.
        runnables.add(() -> {
            String action = id == 0 ? "com.samsung.android.sm.ACTION_ALL_LIGHT_TURN_OFF_START_SERVICE"
                    : id == 1 ? "com.samsung.android.sm.ACTION_BLUE_LIGHT_TURN_ON_START_SERVICE"
                    : id == 3 ? "com.samsung.android.sm.ACTION_RED_LIGHT_TURN_ON_START_SERVICE" : null;
            if (action != null) {
                Intent intent = new Intent(action);
                intent.setClassName(pkg, "com.samsung.android.sm.priridex.service.PririDexSensorService");
                context.startService(intent);
            }
        });
        // A device with a cover screen shows the event there too.
        runnables.add(() -> {
            if (DeviceFeatures.hasSubDisplay()) {
                Intent intent = new Intent("com.samsung.android.sm.ACTION_SERVICE_SUB_DISPLAY");
                intent.setClassName(pkg, "com.samsung.android.sm.priridex.service.PririDexSubDisplayService");
                intent.putExtra("event", event);
                context.startService(intent);
            }
        });
    }

    /** The object this handler acts for: the uninstall service's storage worker. */
    public Object getWorker() {
        return host;
    }

    /** Kind 21: the preview shows the picked day. */
    @Override
    public void updateDateRangeFull(int index) {
        ((DailyUsageDateController) this.host).updateDateRangeFull(index);
    }

    /** Kind 21: the preview shows the day of the hours picked. */
    @Override
    public void updateDateRange(int index, int hours) {
        ((DailyUsageDateController) this.host).updateDateRange(index, hours);
    }
}
