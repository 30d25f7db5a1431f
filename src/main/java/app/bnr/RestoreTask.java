/*
 * Restores backup data handed over in an intent, then reports the outcome to the service that
 * queued the task. run checks prerequisites, clears the file at marsPath, copies the intent's URIs
 * into the service's files directory, has BackupHelper prepare a readable source file, and replays
 * that file through the default BackupModule list. Each failing step sets a numeric error code on
 * the helper and skips the rest. The result built from that helper is sent on every path, and a
 * failure also stores a dump record with the code.
 */
package app.bnr;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import app.backup.BackupModule;
import app.backup.SupportUtils;
import app.backup.xml.BackupXmlParser;
import app.diagnostics.report.DiagLogReporter;
import app.powermode3.PowerModeHandler;
import app.analytics.util.NamedContext;

import com.samsung.android.sm.external.bnr.smartswitch.SwBnrService;

import app.result.RestoreResult;

import app.restore.BackupHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

public final class RestoreTask implements Runnable {
    public final SwBnrService service;
    public final Intent intent;
    public final String backupPath;
    public final int restoreMode;
    public final String sessionId;
    public final String accountId;

    public RestoreTask(SwBnrService service, Intent intent, String backupPath, int restoreMode, String sessionId, String accountId) {
        this.service = service;
        this.intent = intent;
        this.backupPath = backupPath;
        this.restoreMode = restoreMode;
        this.sessionId = sessionId;
        this.accountId = accountId;
    }

    @Override
    public void run() {
        Intent data = intent;
        SwBnrService svc = service;
        NamedContext taggedContext = NamedContext.create(svc.context, svc);
        BackupHelper helper = new BackupHelper();
        boolean ok = false;
        // The label lets a failed URI copy jump past the restore straight to result reporting,
        // with the helper's error code already set.
        restore:
        if (helper.checkPrerequisites()) {
            Context ctx = svc.context;
            String src = svc.marsPath;
            String dst = svc.filesPath;
            // The file at marsPath needs an existing parent folder and must not exist yet; failing
            // either check sets code 10 or 12 and ends the restore.
            File destFile = new File(src);
            if (!BackupHelper.ensureParentDir(destFile)) {
                Log.w("BnrHelper", "restore err(1): fail to create parent folder " + destFile.getPath());
                helper.errorCode = 10;
            } else if (!BackupHelper.removeExisting(destFile)) {
                Log.w("BnrHelper", "restore err(1): file already exists but failed to delete " + destFile.getPath());
                helper.errorCode = 12;
            } else {
                try {
                    new DiagLogReporter(ctx, 2).copyUrisToDir(data, new File(dst));
                } catch (Exception e) {
                    Log.w("BnrHelper", "restore err(1)", e);
                    helper.errorCode = 7;
                    break restore;
                }
                String readable = svc.readablePath;
                String marsFile = svc.marsPath;
                // If prepareSource returns false the restore ends here with ok false; this method
                // sets no error code for that case.
                if (helper.prepareSource(backupPath, restoreMode, readable, marsFile)) {
                    String srcPath = svc.readablePath;
                    ArrayList modules = SupportUtils.createDefaultHandlers();
                    try {
                        boolean allOk = true;
                        try (BackupXmlParser parser = new BackupXmlParser(srcPath)) {
                            Iterator iter = modules.iterator();
                            while (iter.hasNext()) {
                                BackupModule m = (BackupModule) iter.next();
                                // restoreData runs before allOk is checked, so every module is
                                // read and restored even after an earlier one failed. Example:
                                // results true, false, true leave allOk false, and the restore
                                // fails with code 4.
                                if (!(m.restoreData(taggedContext, m.readFromXml(parser)) && allOk)) {
                                    allOk = false;
                                }
                            }
                            if (!allOk) {
                                Log.w("BnrHelper", "restore err(3): fail to restore from backup file");
                                helper.errorCode = 4;
                            }
                        }
                        // ok is set only once the parser has closed without an exception; any
                        // exception, including one thrown by close, leaves ok false with code 2.
                        ok = allOk;
                    } catch (Exception e) {
                        Log.w("BnrHelper", "restore err(3)");
                        helper.errorCode = 2;
                    } finally {
                        // The readable source file is deleted whether or not the restore
                        // succeeded.
                        BackupHelper.removeExisting(new File(srcPath));
                    }
                }
            }
        }
        // Reached on every path, including failed prerequisites, so the service always gets a
        // result to send.
        RestoreResult result = helper.buildResult(sessionId, accountId, 2, ok);
        svc.sendResult(result);
        if (!ok) {
            new PowerModeHandler(svc.context).insertDumpRecord("SwBnrService", "doRestore() errCode: " + result.errorCode, System.currentTimeMillis());
        }
    }
}
