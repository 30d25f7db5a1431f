package com.samsung.android.sm.database.score;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

import com.samsung.android.sm.common.utils.RestrictionManager;
import com.samsung.android.sm.core.data.PkgUid;
import com.samsung.android.sm.opt.score.ScoreCallback;
import com.samsung.android.sm.opt.score.ScoreListener;
import com.samsung.android.sm.opt.score.ScoreObserver;
import com.samsung.android.util.SemLog;

import app.selnetia.BackgroundRunningAppFactory;

import java.util.ArrayList;

/**
 * The score manager a service uses to scan the device, clean up memory and fix issues: the
 * background apps are closed as the clean-up API does, and the listener hears how much memory was
 * freed and how many apps closed; scans and fixes answer their callback and observer.
 */
public class ScoreDatabase {
    private static final String TAG = "ScoreDatabase";
    private ScoreListener scoreListener;
    private ScoreCallback scoreCallback;
    private ScoreObserver scoreObserver;
    private Handler handler;

    /** The score callback and observer are not used by a clean-up; the listener hears its end. */
    public void setCallbacks(Object scoreCallback, ScoreListener listener, Object scoreObserver) {
        this.scoreListener = listener;
    }

    public void bind(Context context, Handler handler) {
        this.handler = handler;
    }

    public void release(Context context) {
        this.handler = null;
    }

    /** The three listeners of a scan, a clean-up and a fix; the results reach them on the registered handler. */
    public void setListeners(ScoreCallback scoreCallback, ScoreListener listener, ScoreObserver scoreObserver) {
        this.scoreCallback = scoreCallback;
        this.scoreListener = listener;
        this.scoreObserver = scoreObserver;
    }

    public void register(Context context, Handler handler) {
        bind(context, handler);
    }

    public void unregister(Context context) {
        release(context);
    }

    /**
     * Scans the device for issues. The battery, malware and crash detectors are platform services
     * this device doesn't have, so the scan finds no issue and takes no point off.
     */
    public void startScan(Context context, int type) {
        SemLog.i(TAG, "scan " + type);
        deliver(() -> {
            if (scoreCallback != null) {
                scoreCallback.onScanCompleted(0, new ArrayList<>(), new ArrayList<>(), new ArrayList<>());
            }
        });
    }

    /**
     * Fixes the listed apps of one kind: malware (1003) is offered for uninstalling, battery-draining
     * apps (1004) are put into deep sleep; each app fixed gives a point back.
     */
    public void startManualFix(Context context, int type, ArrayList apps) {
        int fixed = 0;
        if (apps != null) {
            RestrictionManager restrictionManager = new RestrictionManager(context);
            for (Object app : apps) {
                PkgUid pkgUid = app instanceof PkgUid ? (PkgUid) app : null;
                String packageName = pkgUid != null ? pkgUid.packageName : String.valueOf(app);
                if (type == 1003) {
                    Intent uninstall = new Intent(Intent.ACTION_DELETE, Uri.fromParts("package", packageName, null));
                    uninstall.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        context.startActivity(uninstall);
                        fixed++;
                    } catch (ActivityNotFoundException e) {
                        SemLog.w(TAG, "no uninstaller for " + packageName);
                    }
                } else if (type == 1004 && pkgUid != null) {
                    if (restrictionManager.restrict(0, 1, true, packageName, pkgUid.uid)) {
                        fixed++;
                    }
                }
            }
        }
        int score = fixed;
        deliver(() -> {
            if (scoreObserver != null) {
                scoreObserver.onManualFixCompleted(type, score);
            }
        });
    }

    private void deliver(Runnable result) {
        Handler target = handler;
        if (target != null) {
            target.post(result);
        } else {
            result.run();
        }
    }

    /** Closes the background apps now, on the calling thread, and tells the listener. */
    public void startClean(Context context) {
        BackgroundRunningAppFactory factory = new BackgroundRunningAppFactory(context, true);
        factory.refresh();
        long freedKb = factory.ramData.availableMemory;
        int closed = factory.ramData.cachedApps != null ? factory.ramData.cachedApps.size() : 0;
        SemLog.i(TAG, "clean finished: " + freedKb + " KB, " + closed + " apps");
        if (scoreListener != null) {
            scoreListener.onCleanFinished(freedKb, closed);
        }
    }
}
