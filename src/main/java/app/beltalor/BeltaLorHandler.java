/*
 * Dispatches messages on the given looper to the owning BeltaLorService. Code 2000 carries a
 * command Intent plus a start id, code 2001 ends a start id and, for a RAM result, first
 * broadcasts the value; any other code is only logged.
 */
package app.beltalor;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.samsung.android.sm.external.service.BeltaLorService;
import com.samsung.android.util.SemLog;

public final class BeltaLorHandler extends Handler {
    public final BeltaLorService service;

    public BeltaLorHandler(BeltaLorService beltaLorService, Looper looper) {
        super(looper);
        this.service = beltaLorService;
    }

    @Override
    public final void handleMessage(Message msg) {
        int i = msg.what;
        BeltaLorService beltaLorService = this.service;
        if (i == 2000) {
            Object obj = msg.obj;
            if (obj instanceof Intent) {
                // arg1 is passed through as the start id; a payload that is not an Intent is
                // logged and dropped.
                beltaLorService.handleCommand((Intent) obj, msg.arg1);
                return;
            }
            SemLog.w("BeltaLorService", "wrong intent action");
            return;
        } else if (i != 2001) {
            SemLog.w("BeltaLorService", "message type is not defined");
            return;
        } else {
            if (msg.arg2 == 3001) {
                Object obj2 = msg.obj;
                // obj must be a Long or null; null is sent as 0.
                long longValue = obj2 != null ? ((Long) obj2).longValue() : 0L;
                Intent intent = new Intent("com.samsung.android.sm.ACTION_RESULT");
                intent.putExtra("type", "ram");
                intent.putExtra("value", longValue);
                beltaLorService.sendBroadcast(intent);
            }
            // Runs for every 2001 message, whether or not a broadcast was sent.
            beltaLorService.removeStartId(msg.arg1);
            return;
        }
    }
}
