/*
 * Callback that stores a received Boolean in one of three filter flags on the log printer service,
 * chosen by the type fixed at construction: 0 sets the first, 1 the second, and any other value
 * the third. It always returns ChangeSignal.INSTANCE.
 */
package app.support;

import com.samsung.android.sm.core.samsunganalytics.salog.SaLogPrinterService;

import app.signal.ChangeSignal;

import app.function.FrameListener;

public final class SaLogFlagSetter implements FrameListener {
    public final int type;
    public final SaLogPrinterService service;

    public SaLogFlagSetter(SaLogPrinterService saLogPrinterService, int type) {
        this.type = type;
        this.service = saLogPrinterService;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a Boolean: any other type throws ClassCastException, and null
        // throws NullPointerException on unboxing.
        switch (this.type) {
            case 0:
                this.service.firstFilterEnabled = ((Boolean) obj).booleanValue();
                return ChangeSignal.INSTANCE;
            case 1:
                this.service.secondFilterEnabled = ((Boolean) obj).booleanValue();
                return ChangeSignal.INSTANCE;
            default:
                this.service.thirdFilterEnabled = ((Boolean) obj).booleanValue();
                return ChangeSignal.INSTANCE;
        }
    }
}
