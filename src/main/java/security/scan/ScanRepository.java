/*
 * Runs a foreground security scan through a provider bridge and tracks it as UidConfigEntry codes:
 * 1 is set at creation and after a successful stop, 2 by startScan, 3 by each progress report, 4
 * by notifyScanFinished, and 5 at the start of stopScan. startScan registers a content observer
 * and a status receiver, asks the service to start and forwards a started intent. Completion needs
 * both scanCompleted from ServiceStatusReceiver and allCompleted from ScanListener before
 * notifyScanFinished reports the threat result. Every outgoing intent goes through sendIntent,
 * which hands it to a provider call. stopScan undoes the start and unregisters both listeners.
 */
package security.scan;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.condition2.SettingsReader;
import app.dashboard.SettingsChangeObserver;
import app.data.model.PackageUidInfo;
import app.data.model.UidConfigEntry;
import app.devicesecurity.SecurityUris;
import app.malware.ScanController;

import com.samsung.android.sm.core.data.PkgUid;
import com.samsung.android.util.SemLog;

import java.util.ArrayList;

import v3.b0_2;
import v3.y_2;

public final class ScanRepository {

    /**
     * Volatile so that a repository published by one thread is seen fully built by another.
     */
    public static volatile ScanRepository instance;

    public Context context;
    public b0_2 stateHolder;
    public ServiceStatusReceiver receiver;
    public ScanController callback;
    public ScanListener listener;
    public SettingsChangeObserver observer;
    /**
     * Set by ServiceStatusReceiver when the service reports completion, while allCompleted is set
     * by ScanListener.finish; startScan and a successful stopScan clear both.
     */
    public boolean scanCompleted;
    public boolean allCompleted;

    /**
     * The one repository of the app, made on first use over the application context. A new
     * repository is idle (state 1) until startScan.
     */
    public static ScanRepository getInstance(Context context) {
        // Double-checked locking: instance is read outside the lock and again inside it, so two
        // first callers cannot both build a repository.
        ScanRepository repository = instance;
        if (repository == null) {
            synchronized (ScanRepository.class) {
                repository = instance;
                if (repository == null) {
                    repository = new ScanRepository();
                    repository.context = context.getApplicationContext();
                    repository.stateHolder = new b0_2(new UidConfigEntry(1, new PackageUidInfo()));
                    instance = repository;
                }
            }
        }
        return repository;
    }

    /**
     * Reads every package_name row from the history provider into PkgUid entries. A null cursor
     * gives an empty list; any exception is logged and the packages read so far are returned.
     */
    public static ArrayList loadTargetPackages(ScanRepository scanRepository) {
        ArrayList list = new ArrayList();
        try {
            Cursor cursor = scanRepository.context.getContentResolver().query(SecurityUris.historyUri, new String[]{"package_name"}, null, null, null);
            if (cursor != null) {
                try {
                    int columnIndex = cursor.getColumnIndex("package_name");
                    while (cursor.moveToNext()) {
                        String packageName = cursor.getString(columnIndex);
                        list.add(new PkgUid(packageName));
                        SemLog.v("SecurityScanRepo", "Target package : " + packageName);
                    }
                } catch (Throwable error) {
                    try {
                        cursor.close();
                    } catch (Throwable closeError) {
                        error.addSuppressed(closeError);
                    }
                    throw error;
                }
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            Log.w("SecurityScanRepo", "err", e);
        }
        Log.i("SecurityScanRepo", "size : " + list.size());
        return list;
    }

    /**
     * Called from both completion paths. The result and close intents go out only once both flags
     * are true, but the unbind intent at the end is sent on every call, even when only one side
     * has finished.
     */
    public static void notifyScanFinished(ScanRepository scanRepository) {
        if (scanRepository.scanCompleted && scanRepository.allCompleted) {
            PackageUidInfo info = new PackageUidInfo();
            // 101 is one past 100 percent; stopScan uses percent < 101 to tell whether the close
            // intent still has to be sent.
            info.state = 101;
            scanRepository.stateHolder.i(new UidConfigEntry(4, info));

            Intent intent = new Intent();
            Context context = scanRepository.context;
            // threatCount sums read() from a reader built with 1 and one built with 0; any total
            // above zero picks the with-threat action, so a sum of 0 reports no threat.
            int threatCount = 0;
            ArrayList<SettingsReader> readers = new ArrayList<>();
            SettingsReader modeOne = new SettingsReader(1);
            modeOne.context = context.getApplicationContext();
            readers.add(modeOne);
            SettingsReader modeZero = new SettingsReader(0);
            modeZero.context = context.getApplicationContext();
            readers.add(modeZero);
            for (SettingsReader reader : readers) {
                threatCount += reader.read();
            }
            intent.setAction(threatCount > 0 ? "com.samsung.android.sm.security.ACTION_SCAN_PROGRESS_COMPLETED_WITH_THREAT" : "com.samsung.android.sm.security.ACTION_SCAN_PROGRESS_COMPLETED_WITHOUT_THREAT");
            scanRepository.sendIntent(intent);

            // The close intent follows the result intent, so receivers get the outcome before the
            // close.
            intent = new Intent();
            intent.setAction("com.samsung.android.sm.security.ACTION_SCAN_PROGRESS_CLOSE");
            scanRepository.sendIntent(intent);
        }
        Intent intent2 = new Intent();
        intent2.setAction("com.samsung.android.sm.security.ACTION_UNBIND_DEVICE_SECURITY_SVC");
        scanRepository.sendIntent(intent2);
    }

    public final void sendIntent(Intent intent) {
        // Nothing is sent without an action, because the action is also the method name of the
        // provider call; the intent itself travels in the extras under fwdedIntent.
        if (intent.getAction() == null) {
            Log.w("SecurityScanRepo", "no intent action");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable("fwdedIntent", intent);
        context.getContentResolver().call(SecurityUris.bridgeUri, intent.getAction(), null, bundle);
    }

    public final void startScan() {
        Context context = this.context;
        y_2 state = stateHolder;
        int percent;
        // Only acts from state 1; any other state just logs a warning. The observer and receiver
        // objects are made once and reused until stopScan clears them.
        if (((UidConfigEntry) state.d()).uid == 1) {
            if (this.observer == null) {
                // The observer's Handler uses the calling thread's looper, so startScan must run
                // on a thread that has one.
                this.observer = new SettingsChangeObserver(this, new Handler(Looper.myLooper()), 16);
                try {
                    // A registration failure is only logged, and the start continues without the
                    // observer registered.
                    this.context.getContentResolver().registerContentObserver(SecurityUris.scanningProgressUri, true, this.observer);
                } catch (Exception e) {
                    SemLog.w("SecurityScanRepo", "err", e);
                }
            }
            if (this.receiver == null) {
                this.receiver = new ServiceStatusReceiver(this);
            }
            IntentFilter filter = new IntentFilter("com.samsung.android.sm.security.service.ACTION_SERVICE_STATUS_CHANGED");
            context = this.context;
            ServiceStatusReceiver statusReceiver = this.receiver;
            // Registered as exported, so status broadcasts sent from other apps reach it.
            context.registerReceiver(statusReceiver, filter, null, null, Context.RECEIVER_EXPORTED);
            // Updating the foreground_scan path asks the service to start; a count of 0 is only
            // logged, and the start continues anyway.
            int updated = this.context.getContentResolver().update(Uri.withAppendedPath(SecurityUris.serviceUri, "foreground_scan"), new ContentValues(), null, null);
            if (updated > 0) {
                Log.i("SecurityScanRepo", "service started");
            } else {
                Log.w("SecurityScanRepo", "service start failed");
            }
            state = this.stateHolder;
            // The state is read again after the service call: if it is still 1, it moves to 2 with
            // percent 0; otherwise the stored percentage is reported, such as 30 if progress has
            // already arrived.
            if (((UidConfigEntry) state.d()).uid == 1) {
                PackageUidInfo info = new PackageUidInfo();
                state.i(new UidConfigEntry(2, info));
                percent = 0;
            } else {
                percent = ((UidConfigEntry) state.d()).info.state;
            }
            Intent intent = new Intent();
            intent.setAction("com.samsung.android.sm.security.ACTION_SCAN_PROGRESS_STARTED");
            intent.putExtra("percentage", percent);
            sendIntent(intent);
            // Both flags reset here, so notifyScanFinished waits for fresh completion signals from
            // this scan.
            this.scanCompleted = false;
            this.allCompleted = false;
            return;
        }
        Log.w("SecurityScanRepo", " start scan while scanning");
    }

    /**
     * Callable in any state. It records state 5 with the last percentage, sends the close intent
     * only if 101 was not reached, then asks the service to stop by deleting foreground_scan.
     */
    public final void stopScan() {
        Context context = this.context;
        y_2 state = stateHolder;
        int percent = 0;
        UidConfigEntry entry = (UidConfigEntry) state.d();
        // A null entry leaves percent at 0, so the close intent is sent.
        if (entry != null) {
            percent = entry.info.state;
        }
        PackageUidInfo info = new PackageUidInfo();
        info.state = percent;
        state.k(new UidConfigEntry(5, info));
        if (percent < 101) {
            Intent intent = new Intent();
            intent.setAction("com.samsung.android.sm.security.ACTION_SCAN_PROGRESS_CLOSE");
            sendIntent(intent);
            Log.i("SecurityScanRepo", "shutdown service SCAN_PROGRESS_CLOSE_ONGOING_NOTIFICATION " + percent);
        }
        int deleted = context.getContentResolver().delete(Uri.withAppendedPath(SecurityUris.serviceUri, "foreground_scan"), null, null);
        // Only a positive delete count returns the state to 1 and clears the flags and callback;
        // on 0 the state stays at 5, and startScan will not run from there.
        if (deleted > 0) {
            info = new PackageUidInfo();
            state.k(new UidConfigEntry(1, info));
            this.scanCompleted = false;
            this.allCompleted = false;
            this.callback = null;
            Log.i("SecurityScanRepo", "service terminated");
        } else {
            Log.w("SecurityScanRepo", "service terminate failed");
        }
        // Both listeners are unregistered whatever the delete result. One try covers both steps,
        // so an exception from the observer step skips the receiver step and is only logged.
        try {
            if (this.observer != null) {
                context.getContentResolver().unregisterContentObserver(this.observer);
                this.observer = null;
            }
            if (this.receiver != null) {
                context.unregisterReceiver(this.receiver);
                this.receiver = null;
            }
        } catch (Exception e) {
            SemLog.w("SecurityScanRepo", "err", e);
        }
    }
}
