/*
 * Started service that carries out a backup or restore request forwarded by SwBnrReceiver and
 * broadcasts the outcome. onCreate derives two file paths in a backup folder under the app's files
 * directory. onStartCommand recovers the original request from the INTENT_SMART_SWITCH extra and
 * runs the work off the main thread. A backup prepares the folder and writes mars.xml with the
 * session key and security level. It then copies the folder to a location taken from the request,
 * deletes mars.xml and replies through sendResult. Restores are handed to RestoreTask. Every path
 * returns START_NOT_STICKY.
 */
package com.samsung.android.sm.external.bnr.smartswitch;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.IBinder;
import android.util.Log;

import com.samsung.android.util.SemLog;

import app.result.RestoreResult;

import app.powermode3.PowerModeHandler;

import java.io.File;

import app.battery.usage.HashUtils;

import app.restore.BackupHelper;

import app.diagnostics.report.DiagLogReporter;

import app.bnr.RestoreTask;

public class SwBnrService extends Service {
    public Context context = null;
    /**
     * These three paths are set in onCreate and are null before it runs.
     */
    public String filesPath;
    public String marsPath;
    public String readablePath;

    /**
     * The reply broadcast takes its action, result, error code, source and session time from the
     * result. context must already be set by onCreate.
     */
    public final void sendResult(RestoreResult restoreResult) {
        SemLog.d("SwBnrService", "responseToSmartSwitch( action=" + restoreResult.action + ", result=" + restoreResult.result + ", errorCode=" + restoreResult.errorCode + ", source=" + restoreResult.source + ", time=" + restoreResult.time + ")");
        Intent intent = new Intent();
        intent.setAction((String) restoreResult.action);
        intent.putExtra("RESULT", restoreResult.result);
        intent.putExtra("ERR_CODE", restoreResult.errorCode);
        intent.putExtra("SOURCE", (String) restoreResult.source);
        intent.putExtra("EXPORT_SESSION_TIME", (String) restoreResult.time);
        this.context.sendBroadcast(intent);
        SemLog.d("SwBnrService", "sendBroadcast");
    }

    @Override // android.app.Service
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override // android.app.Service
    public final void onCreate() {
        super.onCreate();
        this.context = getApplicationContext();
        this.filesPath = this.context.getFilesDir().getAbsolutePath();
        // Both derived files sit in the same backup folder under the files directory; this one is
        // backup/mars_readable.xml.
        this.readablePath = this.filesPath + File.separator + "backup" + File.separator + "mars_readable.xml";
        StringBuilder sb = new StringBuilder();
        // Builds the path of backup/mars.xml in the same folder as readablePath.
        HashUtils.appendFourStrings(sb, this.filesPath, File.separator, "backup", File.separator);
        this.marsPath = sb.append("mars.xml").toString();
        SemLog.d("SwBnrService", "path: " + this.filesPath);
    }

    @Override // android.app.Service
    public final int onStartCommand(Intent intent, int flags, int startId) {
        int bnrAction;
        String action = intent.getAction();
        Intent smartSwitchIntent = (Intent) intent.getParcelableExtra("INTENT_SMART_SWITCH");
        // The request must arrive through the receiver's extra; an intent without it does nothing.
        if (smartSwitchIntent == null) {
            Log.w("SwBnrService", "SmartSwitch Intent is null");
            return Service.START_NOT_STICKY;
        }
        BaseBundle extras = smartSwitchIntent.getExtras();
        if (extras == null) {
            // -1 marks missing extras. If extras exist but have no ACTION key, getInt gives 0.
            bnrAction = -1;
        } else {
            bnrAction = extras.getInt("ACTION");
        }
        if ("com.samsung.android.sm.ACTION_START_SW_BACKUP_SRV".equals(action)) {
            // An ACTION value of 2 skips the backup and sends no reply. Any other value, including
            // -1 and 0, goes ahead.
            if (bnrAction != 2) {
                BaseBundle backupExtras = smartSwitchIntent.getExtras();
                if (backupExtras == null) {
                    Log.w("SwBnrService", "doBackup() empty bundle");
                    return Service.START_NOT_STICKY;
                }
                String sessionKey = backupExtras.getString("SESSION_KEY");
                String source = backupExtras.getString("SOURCE");
                String exportSessionTime = backupExtras.getString("EXPORT_SESSION_TIME");
                // A missing security level reads as 0, and the same default applies on the restore
                // path.
                int securityLevel = backupExtras.getInt("SECURITY_LEVEL", 0);
                // The backup writes and encrypts files, so like the restore it runs on its own
                // thread and onStartCommand returns at once.
                new Thread(() -> {
                    boolean backedUp = false;
                    BackupHelper backupHelper = new BackupHelper();
                    // Each step runs only if the previous one succeeded; any failure leaves backedUp false
                    // and the helper's error code goes into the reply.
                    if (backupHelper.isReady() && backupHelper.prepareDirectory(this.context, this.readablePath) && backupHelper.writeMarsFile(sessionKey, securityLevel, this.readablePath, this.marsPath)) {
                        Context context = this.context;
                        File file = new File(this.marsPath);
                        // The parent is the backup folder, and the copy below receives that whole
                        // folder along with the original request.
                        File parentFile = file.getParentFile();
                        if (parentFile == null) {
                            // Error code 10 marks a marsPath with no parent directory.
                            backupHelper.errorCode = 10;
                        } else {
                            try {
                                new DiagLogReporter(context, 2).copyFileToDirUri(parentFile, smartSwitchIntent);
                                backedUp = true;
                            } catch (Exception e3) {
                                Log.w("BnrHelper", "backup err(3)", e3);
                                // Error code 7 marks a failed copy; the finally block still
                                // deletes mars.xml.
                                backupHelper.errorCode = 7;
                            } finally {
                                BackupHelper.deleteFile(file);
                            }
                        }
                    }
                    // A result is built and sent whether or not the backup succeeded; backedUp
                    // decides which.
                    RestoreResult restoreResultBuildResult = backupHelper.buildResult(source, exportSessionTime, 0, backedUp);
                    sendResult(restoreResultBuildResult);
                    // A failed backup also leaves a dump record with its error code.
                    if (!backedUp) {
                        new PowerModeHandler(this.context).insertDumpRecord("SwBnrService", "doBackup() errCode: " + restoreResultBuildResult.errorCode, System.currentTimeMillis());
                    }
                }).start();
            }
        } else {
            // Any action other than backup or restore is logged and dropped. The log line prints
            // bnrAction, not the action string.
            if (!"com.samsung.android.sm.ACTION_START_SW_RESTORE_SRV".equals(action)) {
                Log.w("SwBnrService", "Wrong action : " + bnrAction);
                return Service.START_NOT_STICKY;
            }
            BaseBundle restoreExtras = smartSwitchIntent.getExtras();
            if (restoreExtras == null) {
                Log.w("SwBnrService", "doRestore() empty bundle");
                return Service.START_NOT_STICKY;
            }
            String sessionKey = restoreExtras.getString("SESSION_KEY");
            String source = restoreExtras.getString("SOURCE");
            String exportSessionTime = restoreExtras.getString("EXPORT_SESSION_TIME");
            int securityLevel = restoreExtras.getInt("SECURITY_LEVEL", 0);
            // RestoreTask receives this service, the original request and the same four values
            // read for backup, and runs on its own thread.
            new Thread(new RestoreTask(this, smartSwitchIntent, sessionKey, securityLevel, source, exportSessionTime)).start();
            SemLog.d("SwBnrService", "Restore thread start");
        }
        return Service.START_NOT_STICKY;
    }
}
