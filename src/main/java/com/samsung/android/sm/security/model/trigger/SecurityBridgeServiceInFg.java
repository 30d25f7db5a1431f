/*
 * A started service that hands each start intent to a ScanServiceHandler running on its own
 * HandlerThread, as message 1001. onCreate builds the thread, looper and handler, and
 * onStartCommand relies on them already existing. onDestroy stops the looper, drops queued
 * messages and unbinds the connection if bound is set. The class also implements ScanCallback, so
 * the handler and connection are built with this service as their argument.
 */
package com.samsung.android.sm.security.model.trigger;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.samsung.android.util.SemLog;

import malware.ScanCallback;

import security.scan.ScanServiceConnection;
import security.scan.ScanServiceHandler;

public class SecurityBridgeServiceInFg extends Service implements ScanCallback {
    public static final int DEFAULT_FLAGS;
    public final ScanServiceConnection connection;
    public Context context;
    /**
     * These are written on the main thread in onCreate and may be read from the handler thread,
     * and volatile makes the writes visible there.
     */
    public volatile ScanServiceHandler handler;
    public volatile HandlerThread handlerThread;
    public volatile Looper looper;
    /**
     * unbindConnection acts only while this is true and clears it after a successful unbind.
     */
    public boolean bound = false;

    static {
        DEFAULT_FLAGS = 0;
    }

    public SecurityBridgeServiceInFg() {
        ScanServiceConnection connection = new ScanServiceConnection(this);
        this.connection = connection;
    }

    /**
     * If unbindService throws, for example IllegalArgumentException for a connection that is not
     * registered, the exception is logged and bound stays true, because the assignment comes after
     * the call.
     */
    public final void unbindConnection() {
        try {
            if (this.bound) {
                Log.i("SB_ServiceInFg", "unbind service");
                unbindService(this.connection);
                this.bound = false;
            }
        } catch (Exception e) {
            Log.w("SB_ServiceInFg", "err", e);
        }
    }

    @Override
    public final IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service is used only through startService.
        return null;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        this.context = getApplicationContext();
        HandlerThread handlerThread = new HandlerThread("SecurityBridgeService");
        this.handlerThread = handlerThread;
        handlerThread.start();
        // getLooper blocks until the started thread has created its looper, so the handler is
        // never built on a null looper.
        this.looper = this.handlerThread.getLooper();
        this.handler = new ScanServiceHandler(this, this.looper);
    }

    @Override
    public final void onDestroy() {
        SemLog.d("SB_ServiceInFg", "onDestroy");

        try {
            // quit discards pending messages at once, so work that is queued but not started is
            // dropped.
            this.looper.quit();
        } catch (Exception e) {
            SemLog.d("SB_ServiceInFg", "error on looper quit", e);
        }

        try {
            this.handlerThread.quitSafely();
        } catch (Exception e) {
            SemLog.d("SB_ServiceInFg", "error on thread quit", e);
        }

        ScanServiceHandler scanServiceHandler = this.handler;
        if (scanServiceHandler != null) {
            // Clearing the handler as well ensures no callbacks remain tied to the destroyed
            // service.
            scanServiceHandler.removeCallbacksAndMessages(null);
        }

        unbindConnection();

        super.onDestroy();
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // obtainMessage takes a message from the pool already targeted at this handler; the intent
        // travels in obj.
        Message message = this.handler.obtainMessage();
        message.obj = intent;
        message.what = 1001;
        this.handler.sendMessage(message);
        // START_NOT_STICKY: after a kill, the service is not restarted until a new start
        // arrives.
        return Service.START_NOT_STICKY;
    }
}
