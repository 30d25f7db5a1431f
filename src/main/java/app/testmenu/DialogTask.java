package app.testmenu;

import com.samsung.android.sm.dev.TestPowerUIAlertListDialog;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/** The coroutine of a misc-event scenario: it runs the misc event simulation of {@code mode}. */
public final class DialogTask implements Function2<CoroutineScope, Continuation<? super kotlin.Unit>, Object> {
    public final TestPowerUIAlertListDialog dialog;
    public final int mode;

    public DialogTask(TestPowerUIAlertListDialog dialog, Continuation<?> continuation, int mode) {
        this.dialog = dialog;
        this.mode = mode;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super kotlin.Unit> continuation) {
        return new MiscEventSimulator(dialog, mode).run(continuation);
    }
}
