/*
 * Runs start requests on a dedicated HandlerThread and stops itself once every recorded start id
 * has been removed. onStartCommand records each start id and posts message 2000, carrying the
 * intent, to a BeltaLorHandler bound to that thread's looper. For the VOC RAM action,
 * handleCommand builds a BackgroundRunningAppFactory and runs a DispatchRunnable on a new thread;
 * any other action removes its start id at once. cleanMemoryAndReport refreshes a factory and
 * posts message 2001 with the available memory back to the same handler. The startIds list is
 * shared between onStartCommand and removeStartId, and both synchronize on it.
 */
package com.samsung.android.sm.external.service;

import android.app.Service;
import android.content.Intent;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import com.samsung.android.util.SemLog;

import java.util.ArrayList;

import app.exclusion.ScoreStore;

import app.valvaren.DispatchRunnable;

import app.selnetia.BackgroundRunningAppFactory;

import app.beltalor.BeltaLorHandler;

public class BeltaLorService extends Service {

    /**
     * Created in onCreate; onStartCommand and cleanMemoryAndReport both post through it.
     */
    public volatile BeltaLorHandler handler;
    public volatile Looper looper;
    /**
     * Holds the start ids still in progress, boxed as Integer. lastStartId holds the newest id,
     * which stopSelf(int) needs, because Android stops the service only when given the most recent
     * start id.
     */
    public final ArrayList startIds = new ArrayList();
    public int lastStartId;
    public volatile HandlerThread handlerThread;

    /**
     * Message fields are what 2001, arg1 the start id, arg2 3001, and obj the available memory
     * read after refresh, boxed as a Long.
     */
    public static void cleanMemoryAndReport(BeltaLorService beltaLorService, BackgroundRunningAppFactory
            backgroundRunningAppFactory, int startId) {
        beltaLorService.getClass();
        backgroundRunningAppFactory.refresh();
        long cleanedSize = backgroundRunningAppFactory.ramData.availableMemory;
        SemLog.i("BeltaLorService", "CleanedMemSize : " + cleanedSize);
        Message obtainMessage = beltaLorService.handler.obtainMessage();
        obtainMessage.what = 2001;
        obtainMessage.arg1 = startId;
        obtainMessage.arg2 = 3001;
        obtainMessage.obj = cleanedSize;

        beltaLorService.handler.sendMessage(obtainMessage);
    }

    /** Cleans the memory of the score store's background apps and reports it, as cleanMemoryAndReport does. */
    public static void handleScore(BeltaLorService beltaLorService, ScoreStore scoreStore, int startId) {
        cleanMemoryAndReport(beltaLorService, scoreStore.factory, startId);
    }

    public final void handleCommand(Intent intent, int startId) {
        String action = intent.getAction();
        SemLog.i("BeltaLorService", "BeltaLorService action : " + action);
        // For this action the start id is not removed here; it is passed to the DispatchRunnable
        // together with the factory.
        if (action != null && "com.samsung.android.sm.ACTION_VOC_RAM".equals(action)) {
            BackgroundRunningAppFactory factory = new BackgroundRunningAppFactory(this.getApplicationContext(), true);
            new Thread(new DispatchRunnable(this, factory, startId, 3)).start();
        } else {
            this.removeStartId(startId);
        }
    }

    public final void removeStartId(int startId) {
        ArrayList ids = this.startIds;

        synchronized (ids) {
            try {
                // indexOf boxes startId and searches by value, while remove(int) removes by
                // position. For an id that was never recorded, indexOf gives -1, remove throws
                // IndexOutOfBoundsException, and the catch stops the service anyway.
                int startIndex = ids.indexOf(startId);
                ids.remove(startIndex);
                if (ids.isEmpty()) {
                    // Stops only once no start request is left pending.
                    this.stopSelf(this.lastStartId);
                }
            } catch (Exception e) {
                this.stopSelf(this.lastStartId);
                return;
            }
        }
    }

    @Override
    public final IBinder onBind(Intent intent) {
        // Started-only service; binding returns no interface.
        return null;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        this.handlerThread = new HandlerThread("Service[BeltaLorService]");
        this.handlerThread.start();
        this.looper = this.handlerThread.getLooper();
        this.handler = new BeltaLorHandler(this, this.looper);
    }

    @Override
    public final void onDestroy() {
        SemLog.i("BeltaLorService", "BeltaLorService finished.");

        try {
            // Each quit has its own try, so a failure in one still lets the other run and
            // super.onDestroy be reached.
            this.looper.quit();
        } catch (Exception e) {
            SemLog.d("BeltaLorService", "error on looper quit", e);
        }

        try {
            this.handlerThread.quitSafely();
        } catch (Exception e) {
            SemLog.d("BeltaLorService", "error on thread quit", e);
        }

        super.onDestroy();
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // The id is recorded before the message is posted, so removeStartId can always find it.
        synchronized (this.startIds) {
            this.startIds.add(startId);
            this.lastStartId = startId;
        }
        Message obtainMessage = this.handler.obtainMessage();
        obtainMessage.what = 2000;
        obtainMessage.arg1 = startId;
        obtainMessage.obj = intent;

        this.handler.sendMessage(obtainMessage);
        // START_NOT_STICKY: if the process is killed, Android does not recreate the service for
        // these requests.
        return Service.START_NOT_STICKY;
    }
}
