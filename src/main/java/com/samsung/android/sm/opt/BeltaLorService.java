/*
 * Runs its own IntentService-style queue. onCreate starts a HandlerThread, onStartCommand records
 * each start ID and posts the intent as message 2000 with the ID in arg1, and the handler thread
 * dispatches it. Only the action "com.samsung.android.sm.ACTION_VOC_RAM" starts a separate thread
 * with RamCleanRunnable; other actions release their start ID at once. A 2001 message carries a
 * result kind in arg2, which sendResult turns into an ACTION_RESULT broadcast, and it then frees
 * the start ID in arg1; the service stops itself once no recorded start IDs remain.
 */
package com.samsung.android.sm.opt;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import com.samsung.android.util.SemLog;

import java.util.ArrayList;

public class BeltaLorService extends Service {
    public volatile BeltaLorHandler handler;
    private volatile HandlerThread handlerThread;
    private volatile Looper looper;
    /**
     * Start IDs not yet finished; guarded by this object's lock in onStartCommand and
     * removeStartId.
     */
    private ArrayList<Integer> startIds = new ArrayList<>();
    /**
     * Most recent start ID; stopSelf with it stops the service only if no newer start has arrived.
     */
    private int lastStartId;

    public final class BeltaLorHandler extends Handler {
        public BeltaLorHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message message) {
            int what = message.what;
            if (what == 2000) {
                Object payload = message.obj;
                // A null or non-Intent payload is logged and dropped without releasing its start
                // ID.
                if (payload == null || !(payload instanceof Intent)) {
                    SemLog.w("BeltaLorService", "wrong intent action");
                    return;
                }
                BeltaLorService.this.handleIntent((Intent) payload, message.arg1);
            } else if (what != 2001) {
                SemLog.w("BeltaLorService", "message type is not defined");
            } else {
                // arg2 picks the broadcast kind and arg1 names the start to release, so the result
                // goes out before the service may stop.
                BeltaLorService.this.sendResult(message.arg2, message);
                BeltaLorService.this.removeStartId(message.arg1);
            }
        }
    }

    private synchronized void removeStartId(int startId) {
        try {
            // indexOf yields -1 for an unknown ID, and remove(-1) throws; the catch then stops the
            // service as well. Example: with IDs [3, 4], finishing 3 leaves [4] and the service
            // keeps running; finishing 4 empties the list and calls stopSelf(4).
            this.startIds.remove(this.startIds.indexOf(Integer.valueOf(startId)));
            if (this.startIds.isEmpty()) {
                stopSelf(this.lastStartId);
            }
        } catch (Exception unused) {
            stopSelf(this.lastStartId);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getLooper waits until the thread has started its looper, so the handler below is always
        // built on a live looper.
        this.handlerThread = new HandlerThread("IntentService[" + BeltaLorService.class.getSimpleName() + "]");
        this.handlerThread.start();
        this.looper = this.handlerThread.getLooper();
        this.handler = new BeltaLorHandler(this.looper);
    }

    @Override
    public void onDestroy() {
        SemLog.i("BeltaLorService", "BeltaLorService finished.");
        try {
            // quit drops the messages still queued, so pending 2000 or 2001 messages are not
            // handled after destroy.
            this.looper.quit();
        } catch (Exception e) {
            SemLog.d("BeltaLorService", "error on looper quit", e);
        }
        try {
            this.handlerThread.quitSafely();
        } catch (Exception e2) {
            SemLog.d("BeltaLorService", "error on thread quit", e2);
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        synchronized (this) {
            this.startIds.add(Integer.valueOf(startId));
            this.lastStartId = startId;
        }
        // The start ID is recorded before the message is sent, so removeStartId can find it even
        // when the handler runs straight away.
        Message message = this.handler.obtainMessage();
        message.what = 2000;
        message.arg1 = startId;
        message.obj = intent;
        this.handler.sendMessage(message);
        return Service.START_NOT_STICKY;
    }

    protected void sendResult(int kind, Message message) {
        long storageValue = 0;
        // 3001 reports RAM and 3002 storage, each as a long under "value"; other kinds broadcast
        // nothing.
        if (kind == 3001) {
            Object result = message.obj;
            // A null result is reported as 0; a payload that is not a Long throws
            // ClassCastException.
            long ramValue = result != null ? ((Long) result).longValue() : 0;
            Intent intent = new Intent("com.samsung.android.sm.ACTION_RESULT");
            intent.putExtra("type", "ram");
            intent.putExtra("value", ramValue);
            sendBroadcast(intent);
        } else if (kind == 3002) {
            Object result = message.obj;
            if (result != null) {
                storageValue = ((Long) result).longValue();
            }
            Intent resultIntent = new Intent("com.samsung.android.sm.ACTION_RESULT");
            resultIntent.putExtra("type", "storage");
            resultIntent.putExtra("value", storageValue);
            sendBroadcast(resultIntent);
        }
    }

    protected void handleIntent(Intent intent, int startId) {
        // A null intent is ignored and its start ID stays recorded.
        if (intent != null) {
            String action = intent.getAction();
            SemLog.i("BeltaLorService", "BeltaLorService action : " + action);
            if (action == null || !"com.samsung.android.sm.ACTION_VOC_RAM".equals(action)) {
                removeStartId(startId);
            } else {
                runRamClean(startId);
            }
        }
    }

    private void runRamClean(int startId) {
        // The clean runs off the handler thread, so later intents are not held up behind it; its
        // start ID travels with the runnable.
        new Thread(new RamCleanRunnable(this, startId)).start();
    }
}
