/*
 * Shows a short toast when started with the show-toast action, taking its text from a string extra
 * or else from a string resource id extra, then stops itself; binding is refused.
 */
package com.samsung.android.sm.common.ui;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

public class ToastService extends Service {

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && "com.samsung.android.sm.ACTION_SHOW_TOAST".equals(intent.getAction())) {
            String msg = intent.getStringExtra("EXTRA_TOAST_MSG");
            int rid = intent.getIntExtra("EXTRA_TOAST_MSG_STR_ID", -1);
            try {
                if (TextUtils.isEmpty(msg)) {
                    // When the text extra is missing or empty, the resource id is used; the
                    // default -1 makes getString throw, which the catch only logs.
                    msg = getApplicationContext().getString(rid);
                }
                Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
            } catch (Exception | Error ex) {
                Log.w("DC.TOAST.SVC", "err", ex);
            }
        }
        // Runs for every start, matched or not, so the service never stays alive.
        stopSelf();
        return Service.START_NOT_STICKY;
    }

}
