/*
 * Mirrors power-share events onto the cover screen while the device is folded. Each start intent
 * with an event is stored in mTxEvent and passed to updateView2. When a window is pinned during
 * TX_ENABLED, updateView2 cancels the notifications; otherwise it posts a delayed task back to
 * this service. A TX_DISABLED event then stops the service. Fold state comes from a listener
 * registered in onCreate and removed in onDestroy.
 */
package com.samsung.android.sm.priridex.service;

import app.format.FormatUtils;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import com.samsung.android.util.SemLog;

import app.dispatch.TaskRunnable;

import priridex.BatteryLimitSetter;
import priridex.PririDexEvent;
import app.dalrerio.PririDexFoldListener;

public class PririDexSubDisplayService extends Service {
    public static final int DEFAULT_ID = 0;
    static final String TAG = "PririDexSubDisplayService";
    public PririDexSubDisplayService mContext;

    /**
     * Seeded from BatteryLimitSetter.isFolded() in onCreate. Unless it is true, updateView2 only
     * logs and possibly stops.
     */
    public boolean mIsFolded = false;
    public final PririDexFoldListener mTxEventReceiver = new PririDexFoldListener(this);
    /**
     * Set by onStartCommand when the device is folded and the event's id is 1. While it is true,
     * updateView2 skips both the pinned check and the delayed task.
     */
    public boolean mIsLock = false;

    public PririDexEvent mTxEvent = PririDexEvent.NONE;

    public PririDexSubDisplayService() {
    }

    /**
     * The parameter decides only whether the service stops and what the posted task gets; the
     * pinned branch tests the stored mTxEvent instead. Example: folded, unlocked, not pinned,
     * event TX_DISABLED: the task is posted with a 1000 ms delay, then stopSelf is called at once.
     */
    public final void updateView2(final PririDexEvent pririDexEvent) {
        StringBuilder sb = new StringBuilder();
        sb.append("updateView(), mTxEvent : ");
        sb.append(mTxEvent);
        sb.append(", mIsFolded : ");
        FormatUtils.logBooleanMessage(sb, mIsFolded, TAG);
        if (mIsFolded && !mIsLock) {
            boolean isPinned = false;
            // Goes through mContext, so onCreate must have run first. A null manager counts as not
            // pinned.
            ActivityManager am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
            if (am != null && am.getLockTaskModeState() == ActivityManager.LOCK_TASK_MODE_PINNED) {
                isPinned = true;
            }
            if (isPinned) {
                Log.i("PririDexUtils", "isInLockTaskMode(pin window) is true");
                if (mTxEvent == PririDexEvent.TX_ENABLED) {
                    // While a window is pinned, cancel the notifications instead of updating the cover screen
                    Intent intent = new Intent("com.samsung.android.sm.ACTION_POWER_SHARE_NOTIFICATION_CANCEL");
                    intent.putExtra("cancel_all", 1);
                    intent.putExtra("message", mTxEvent);
                    intent.setPackage(mContext.getPackageName());
                    mContext.startService(intent);
                    if (pririDexEvent == PririDexEvent.TX_DISABLED) {
                        stopSelf();
                    }
                    return;
                }
            }
            // Posted on the main looper whatever thread calls this, so the task runs one second
            // later on the UI thread.
            new Handler(Looper.getMainLooper()).postDelayed(new TaskRunnable(21, this, pririDexEvent), 1000L);
        }
        if (pririDexEvent == PririDexEvent.TX_DISABLED) {
            stopSelf();
        }
    }

    @Override // android.app.Service
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override // android.app.Service
    public final void onCreate() {
        super.onCreate();
        SemLog.d(TAG, "onCreate");
        // Set before any onStartCommand, since updateView2 reads system services and the package
        // name through it.
        mContext = this;
        Handler handler = new Handler();
        BatteryLimitSetter.registerFoldStateListener(mTxEventReceiver, handler);
        mIsFolded = BatteryLimitSetter.isFolded();
    }

    @Override // android.app.Service
    public final void onDestroy() {
        SemLog.d(TAG, "onDestroy");
        BatteryLimitSetter.unregisterFoldStateListener(mTxEventReceiver);
        super.onDestroy();
    }

    @Override // android.app.Service
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // START_NOT_STICKY, so a service stopped for a bad intent is not recreated.
        if (intent == null || intent.getAction() == null) {
            stopSelf();
            return Service.START_NOT_STICKY;
        }
        // Any other action is ignored but still returns START_REDELIVER_INTENT below without
        // stopping the service.
        if ("com.samsung.android.sm.ACTION_SERVICE_SUB_DISPLAY".equals(intent.getAction())) {
            // May be null if the extra is missing. mTxEvent then becomes null too, and the id
            // check below is skipped.
            PririDexEvent pririDexEvent = (PririDexEvent) intent.getSerializableExtra("event");
            SemLog.d(TAG, "mTxEventReceiver event:" + pririDexEvent);
            mTxEvent = pririDexEvent;
            // Reads the current fold state from BatteryLimitSetter, not the cached mIsFolded.
            if (BatteryLimitSetter.isFolded() && mTxEvent != null && mTxEvent.id == 1) {
                mIsLock = true;
            }
            updateView2(pririDexEvent);
        }
        // START_REDELIVER_INTENT, so the last intent is delivered again if the process
        // dies.
        return Service.START_REDELIVER_INTENT;
    }

    /** The service itself, as the tasks it posts reach it. */
    public final Service getService() {
        return this;
    }
}
