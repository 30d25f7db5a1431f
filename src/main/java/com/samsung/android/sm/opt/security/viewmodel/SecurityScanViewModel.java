/*
 * Keeps security scan work off the caller's thread. Public calls only post messages to a
 * WorkerHandler on a private HandlerThread, given this class as its MessageCallback, and
 * handleMessage maps each code to a SecurityScanTrigger call. Results are read from the trigger's
 * MutableLiveData.
 */
package com.samsung.android.sm.opt.security.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;

import com.samsung.android.sm.common.MessageCallback;
import com.samsung.android.sm.common.WorkerHandler;
import com.samsung.android.sm.core.data.PkgUid;
import com.samsung.android.sm.opt.security.data.ScanItem;
import com.samsung.android.sm.opt.security.data.ScanState;
import com.samsung.android.sm.opt.security.model.trigger.SecurityScanTrigger;

/**
 * Runs the security scan requests on a dedicated handler thread.
 */
public class SecurityScanViewModel extends AndroidViewModel implements MessageCallback {
    private static final String TAG = "SSVM";

    /**
     * Message codes understood by handleMessage; each public entry point sends one, and unknown
     * codes are only logged.
     */
    private static final int MSG_SCAN_STARTED = 1;
    private static final int MSG_SCAN_PACKAGE = 2;
    private static final int MSG_CLEAN_UP = 3;

    private SecurityScanTrigger scanTrigger;
    private WorkerHandler scanHandler;
    private HandlerThread scanThread;

    public SecurityScanViewModel(Application application) {
        super(application);
        scanTrigger = new SecurityScanTrigger(application);
        initScanThread();
    }


    /**
     * The thread must be started before getLooper is called; the handler is bound to that looper,
     * so queued messages run on the scan thread.
     */
    private void initScanThread() {
        scanThread = new HandlerThread(TAG);
        scanThread.start();
        scanHandler = new WorkerHandler(scanThread.getLooper(), this);
    }

    public MutableLiveData<ScanState<ScanItem>> getScanResults() {
        return scanTrigger.getScanState();
    }

    public void startScan() {
        scanHandler.sendEmptyMessage(MSG_SCAN_STARTED);
    }

    /**
     * The package travels in message.obj; handleMessage skips the message when obj is not a
     * PkgUid, including when it is null.
     */
    public void scanPackage(PkgUid pkgUid) {
        Message message = scanHandler.obtainMessage(MSG_SCAN_PACKAGE);
        message.obj = pkgUid;
        scanHandler.sendMessage(message);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Cleanup is queued rather than run here, so requests already queued ahead of it still
        // execute before the trigger is released.
        scanHandler.sendEmptyMessage(MSG_CLEAN_UP);
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_SCAN_STARTED:
                scanTrigger.startScan();
                break;
            case MSG_SCAN_PACKAGE:
                if (msg.obj instanceof PkgUid) {
                    scanTrigger.scanPackage((PkgUid) msg.obj);
                }
                break;
            case MSG_CLEAN_UP:
                scanTrigger.release();
                // quit drops any messages still pending after this one and ends the thread's loop.
                scanThread.quit();
                break;
            default:
                Log.w(TAG, "Wrong message" + msg.what);
        }
    }
}
