package app.testmenu;

import com.samsung.android.sm.dev.TestPowerUIAlertListDialog;

import java.util.LinkedHashMap;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/** The coroutine of a delayed battery scenario: it runs the cooldown simulation of {@code mode}. */
public final class BatteryStatusTask implements Function2<CoroutineScope, Continuation<? super kotlin.Unit>, Object> {
    public final TestPowerUIAlertListDialog dialog;
    public final LinkedHashMap extras;
    public final int mode;

    public BatteryStatusTask(TestPowerUIAlertListDialog dialog, LinkedHashMap extras, Continuation<?> continuation, int mode) {
        this.dialog = dialog;
        this.extras = extras;
        this.mode = mode;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super kotlin.Unit> continuation) {
        return new CooldownLevelSimulator(dialog, extras, mode).run(continuation);
    }
}
