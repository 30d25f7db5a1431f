/*
 * A started service that runs voice-of-customer requests for battery, RAM or storage and
 * broadcasts their results, stopping once every started request has reported. onCreate starts a
 * HandlerThread and a ServiceHandler on its looper. onStartCommand records the start id and posts
 * message 2000 with the intent. The handler calls handleIntent, which starts a worker thread for
 * the matching request class, or releases the start id for an unknown action. Message 2001 carries
 * a result type in arg2 and the start id in arg1; the handler broadcasts the result through
 * dispatchResult, then calls removeStartId. The start-id list and lastStartId are shared between
 * the main and handler threads under the service's monitor.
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

public class AutoVocRequestService extends Service {

    /**
     * Volatile so that the values written in onCreate are visible to other threads that read them.
     */
    private volatile HandlerThread handlerThread;
    private volatile Looper looper;
    public volatile ServiceHandler handler;

    private final String tag = "AutoVocRequestService";
    /**
     * Start ids whose requests have not yet reported; the service stops only when this list
     * becomes empty.
     */
    private ArrayList<Integer> startIds = new ArrayList<Integer>();

    /**
     * Most recent start id received. Guarded by this service's monitor.
     */
    private int lastStartId;

    /**
     * Flag 3000 broadcasts type "battery" with a string list (empty if obj is null). Flags 3001
     * and 3002 broadcast "ram" and "storage" with a long, 0 if obj is null: obj 1024L gives value
     * 1024. Any other flag broadcasts nothing.
     */
    protected void dispatchResult(int flag, Message msg) {

        switch (flag) {
            default: {
            }
            break;
            case 3000: {
                ArrayList<String> FixedAppList = msg.obj != null ? (ArrayList<String>) msg.obj : new ArrayList<String>();
                Intent result_intent = new Intent("com.samsung.android.sm.ACTION_RESULT");
                result_intent.putExtra("type", "battery");
                result_intent.putStringArrayListExtra("value", FixedAppList);
                getBaseContext().sendBroadcast(result_intent);
            }
            break;
            case 3001: {
                long size = msg.obj != null ? (Long) msg.obj : 0l;
                Intent result_intent = new Intent("com.samsung.android.sm.ACTION_RESULT");
                result_intent.putExtra("type", "ram");
                result_intent.putExtra("value", size);
                sendBroadcast(result_intent);
            }
            break;
            case 3002: {
                long size = msg.obj != null ? (Long) msg.obj : 0l;
                Intent result_intent = new Intent("com.samsung.android.sm.ACTION_RESULT");
                result_intent.putExtra("type", "storage");
                result_intent.putExtra("value", size);
                sendBroadcast(result_intent);
            }
            break;
        }

    }

    @Override
    public void onCreate() {
        super.onCreate();

        // handlerThread
        this.handlerThread = new HandlerThread("IntentService[" + AutoVocRequestService.class.getSimpleName() + "]");
        // The thread must be started before getLooper, which waits until the thread has prepared
        // its looper.
        this.handlerThread.start();
        // looper
        this.looper = this.handlerThread.getLooper();
        // handler
        this.handler = new ServiceHandler(this.looper);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // startId List
        synchronized (this) {
            // Recorded under the monitor because removeStartId changes the same list from the
            // handler thread.
            this.startIds.add(startId);
            this.lastStartId = startId;
        }

        // send intent to start
        Message msg = this.handler.obtainMessage();
        msg.what = 2000;
        msg.arg1 = startId;
        msg.obj = intent;
        this.handler.sendMessage(msg);

        // START_NOT_STICKY means the system does not restart the service with a null intent after
        // killing it.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        SemLog.secI(tag, "AutoVocRequestService finished.");

        // Looper
        try {
            // Each quit sits in its own try so that a failure in the first still lets the second
            // run.
            this.looper.quit();
        } catch (Exception e) {
            SemLog.secD(tag, "error", e);
        }

        // HandlerThread
        try {
            this.handlerThread.quitSafely();
        } catch (Exception e) {
            SemLog.secD(tag, "error", e);
        }

        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent paramIntent) {
        return null;
    }

    public final class ServiceHandler extends Handler {
        public ServiceHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case 2000: {
                    if (msg.obj != null && (msg.obj instanceof Intent)) {
                        int startId = msg.arg1;
                        Intent intent = (Intent) msg.obj;
                        handleIntent(intent, startId);
                    } else {
                        // intent is wrong.
                        SemLog.secW(tag, "wrong intent action");
                    }
                }
                break;

                case 2001: {
                    // arg2 selects the broadcast type (3000 to 3002) and arg1 is the start id to
                    // release.
                    int FixedType = msg.arg2;
                    dispatchResult(FixedType, msg);
                    removeStartId(msg.arg1);
                }
                break;

                default: {
                    SemLog.secW(tag, "message type is not defined");
                }
                break;
            }
        }

    }

    /**
     * indexOf boxes the id and finds it by value. Example: ids [3, 5] with 3 removed leaves [5]
     * and keeps running; removing 5 then empties the list and calls stopSelf(5). An unknown id
     * gives index -1, remove throws, and the catch stops the service. stopSelf(int) does nothing
     * if a newer start id has arrived since.
     */
    private synchronized void removeStartId(int startId) {
        try {
            startIds.remove(startIds.indexOf(startId));
            if (startIds.size() == 0) {
                stopSelf(lastStartId);
            }
        } catch (Exception e) {
            stopSelf(lastStartId);
        }
    }

    protected void handleIntent(Intent intent, int startId) {
        if (intent != null) {
            String action = intent.getAction();
            SemLog.secI(tag, "AutoVocRequestService action : " + action);
            if ("com.samsung.android.sm.ACTION_VOC_BATTERY".equals(action)) {
                // Each request runs on its own new thread, not the handler thread, and receives
                // this service and its start id.
                new Thread(new BatteryVocRequest(this,startId)).start();
            } else if ("com.samsung.android.sm.ACTION_VOC_RAM".equals(action)) {
                new Thread(new RamVocRequest(this,startId)).start();
            } else if ("com.samsung.android.sm.ACTION_VOC_STORAGE".equals(action)) {
                new Thread(new StorageVocRequest(this,startId)).start();
            } else {
                // An unrecognized action releases its start id at once, so it cannot keep the
                // service alive.
                removeStartId(startId);
            }
        }
    }

}
