package yf;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.samsung.android.sm.routine.RoutineSettingService;

/**
 * Runs the routine setting requests of {@link RoutineSettingService} on its worker thread, one at a
 * time, and stops the service for the request's start id once it is applied.
 */
public final class ChargingHandler extends Handler {
    private final RoutineSettingService service;

    public ChargingHandler(RoutineSettingService service, Looper looper) {
        super(looper);
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        service.executeRoutine((Intent) msg.obj);
        service.stopSelf(msg.arg1);
    }
}
