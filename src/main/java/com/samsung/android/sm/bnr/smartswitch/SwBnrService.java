/*
 * Runs backup and restore on worker threads when started by the intents from SwBnrReceiver,
 * reading the save path, session key, security level and session tags from the extras. Backup
 * writes a readable XML file under the save path, encrypts it into a second file, then broadcasts
 * a BnrResult. Restore hands the same parameters to RestoreTask. Only the backup thread is kept in
 * a field, so the stop request reaches backup work only.
 */
package com.samsung.android.sm.bnr.smartswitch;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import com.samsung.android.util.SemLog;

import core.shared.app.module.backup.BackupHandler;
import core.shared.app.module.backup.result.BnrResult;

public class SwBnrService extends Service {
    /**
     * Set to the application context in onCreate; used by the backup thread and when sending the
     * result broadcast.
     */
    Context context = null;
    private Thread backupThread = null;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        this.context = getApplicationContext();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action = intent.getAction();
        Bundle bundle = intent.getExtras();
        int actionCode;

        // Without extras, actionCode is -1. With extras but no ACTION key, Bundle.getInt returns
        // 0, which also starts a backup.
        if (bundle == null) {
            actionCode = -1;
        } else {
            actionCode = bundle.getInt("ACTION");
        }

        if ("com.samsung.android.sm.ACTION_START_SW_BACKUP_SRV".equals(action)) {
            // On the backup action, ACTION 2 interrupts the running backup; any other value starts
            // a new one.
            if (actionCode == 2) {
                stopBackup();
            } else {
                doBackup(bundle);
            }
        } else if ("com.samsung.android.sm.ACTION_START_SW_RESTORE_SRV".equals(action)) {
            doRestore(bundle);
        } else {
            // Logs actionCode, not the unrecognised action string.
            Log.w("SwBnrService", "Wrong action : " + actionCode);
        }

        // START_NOT_STICKY means the system does not recreate the service after killing it.
        return Service.START_NOT_STICKY;
    }

    private void doBackup(Bundle bundle) {
        if (bundle == null) {
            Log.w("SwBnrService", "empty bundle in doBackup");
            return;
        }

        String sMarsPath = bundle.getString("SAVE_PATH");
        String sSessionKey = bundle.getString("SESSION_KEY");
        String sSource = bundle.getString("SOURCE");
        String sExportSessionTime = bundle.getString("EXPORT_SESSION_TIME");
        int iSecurityLevel = bundle.getInt("SECURITY_LEVEL", 0);
        // For example, a SAVE_PATH of "P" gives "P/backup/mars_readable.xml" and
        // "P/backup/mars.xml".
        String sReadableXMLPath = sMarsPath + "/backup/mars_readable.xml";
        String sXMLPath = sMarsPath + "/backup/mars.xml";
        backupThread = new Thread(() -> {
            boolean bBackupSucess = false;

            BackupHandler backupTask = new BackupHandler();

            // The steps run in order and stop at the first false. Encryption runs only if init,
            // file preparation and writing all succeed; any failure leaves bBackupSucess false.
            if (backupTask.init() && backupTask.prepareBackupFile(sMarsPath, sReadableXMLPath)
                    && backupTask.writeBackupData(context, sReadableXMLPath)) {
                bBackupSucess = backupTask.encryptBackup(sSessionKey, iSecurityLevel, sReadableXMLPath, sXMLPath);
            }

            // A result is broadcast whether or not the backup succeeded.
            responseToSmartSwitch(backupTask.makeResult(bBackupSucess, 0, sSource, sExportSessionTime));
        });
        // The field holds the latest backup thread so stopBackup can reach it; a second doBackup
        // replaces the reference.
        backupThread.start();
    }

    private void stopBackup() {
        if (backupThread != null && backupThread.isAlive()) {
            SemLog.d("SwBnrService", "stop backup working thread");
            // interrupt sets the thread's interrupt flag rather than forcibly ending it. Clearing
            // the reference makes a repeated stop a no-op.
            backupThread.interrupt();
            backupThread = null;
        }
    }

    private void doRestore(Bundle bundle) {
        if (bundle == null) {
            Log.w("SwBnrService", "empty bundle in doRestore");
            return;
        }

        String sMarsPath = bundle.getString("SAVE_PATH");
        String sSessionKey = bundle.getString("SESSION_KEY");
        String sSource = bundle.getString("SOURCE");
        String sExportSessionTime = bundle.getString("EXPORT_SESSION_TIME");
        int iSecurityLevel = bundle.getInt("SECURITY_LEVEL", 0);
        String sReadableXMLPath = sMarsPath + "/backup/mars_readable.xml";
        String sXMLPath = sMarsPath + "/backup/mars.xml";

        // The restore thread is not stored, so stopBackup cannot interrupt it.
        new Thread(new RestoreTask(this, sSessionKey, iSecurityLevel, sMarsPath, sReadableXMLPath, sXMLPath,
                sSource, sExportSessionTime)).start();
    }

    /**
     * The broadcast action comes from the BnrResult, and its fields travel as the extras RESULT,
     * ERR_CODE, REQ_SIZE, SOURCE and EXPORT_SESSION_TIME.
     */
    private void responseToSmartSwitch(BnrResult result) {
        SemLog.d("SwBnrService", "responseToSmartSwitch( action=" + result.action + ", result="
                + result.result + ", errorCode=" + result.errorCode + ", requiredSize=" + result.requiredSize
                + ", source=" + result.source + ", time=" + result.exportSessionTime + ")");
        Intent intent = new Intent();
        intent.setAction(result.action);
        intent.putExtra("RESULT", result.result);
        intent.putExtra("ERR_CODE", result.errorCode);
        intent.putExtra("REQ_SIZE", result.requiredSize);
        intent.putExtra("SOURCE", result.source);
        intent.putExtra("EXPORT_SESSION_TIME", result.exportSessionTime);
        context.sendBroadcast(intent);
        SemLog.d("SwBnrService", "sendBroadcast");
    }
}
