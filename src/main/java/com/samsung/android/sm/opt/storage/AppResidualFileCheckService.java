/*
 * Handles two intents on the IntentService worker. One starts a residual-file scan for a list of
 * packages on a separate thread; the other deletes the files of TrashInfo items passed in the
 * intent. Deletion resolves each relative path against the external storage root and removes it
 * only when its canonical form stays inside that root. showResidualDialog hands a list of items to
 * the dialog activity through a PendingIntent.
 */
package com.samsung.android.sm.opt.storage;

import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;

import com.qihoo.cleandroid.sdk.i.trashclear.TrashInfo;
import com.samsung.android.sm.opt.storage.cleaner.ResidualFileRemover;
import com.samsung.android.sm.ui.dialog.ResidualCleanDialog;
import com.samsung.android.util.SemLog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

// Work for Check / Clean 360 Data
public class AppResidualFileCheckService extends IntentService {

    private final String logTag = "AppResidualFileCheckService";
    /**
     * Ends with a separator, so relative paths are appended directly.
     */
    private String sdcardPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
    /**
     * Application context, set in onCreate because a service has no context yet when its
     * constructor runs.
     */
    private Context context;

    public AppResidualFileCheckService() {
        super("AppResidualFileCheckService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String action = intent.getAction();

        SemLog.i(logTag, "action: " + action);
        if ("com.samsung.android.sm.ACTION_SCAN_RESIDUAL_360".equals(action)) {
            // A missing extra yields null for the list and false for the dialog flag, and both go
            // to the scan task as read.
            ArrayList<String> scanList = intent.getStringArrayListExtra(
                    "residual_scan_package_list");
            Boolean bShowFgDialog = intent.getBooleanExtra(
                    "show_residual_clean_dialog", false);
            scanResidual(this.context, scanList, bShowFgDialog);
        } else if ("com.samsung.android.sm.ACTION_CLEAN_RESIDUAL_360".equals(action)) {
            ArrayList<TrashInfo> selectedList = intent.getParcelableArrayListExtra(
                    "residual_trashinfo_list");
            // Cleaning runs on this worker thread and finishes before the next intent is handled,
            // whereas scanning is handed to its own thread.
            cleanResidual(selectedList);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        this.context = getApplicationContext();
    }

    public void scanResidual(Context context, ArrayList<String> customScanList, Boolean bShowFgDialog) {
        SemLog.i(logTag, "ScanResidual start");
        // Starts a new thread and returns at once.
        Thread thread = new Thread(new ScanResidualTask(this, context, customScanList, bShowFgDialog));
        thread.start();
    }

    public void cleanResidual(List<TrashInfo> selectedList) {
        SemLog.i(logTag, " cleanResidual");

        // A null or empty list deletes nothing.
        if (selectedList != null && selectedList.size() > 0) {
            // delete the files one by one
            SemLog.i(logTag, " size: " + selectedList.size());

            ResidualFileRemover rdsFileHandler = new ResidualFileRemover(context);

            for (TrashInfo trashInfo : selectedList) {
                SemLog.i(logTag, " CleanResidual packageName:" + trashInfo.path);

                Bundle bd0 = trashInfo.bundle;
                // The class loader must be set before reading the list, or the Bundle cannot
                // rebuild the TrashInfo objects it holds.
                bd0.setClassLoader(TrashInfo.class.getClassLoader());
                ArrayList<TrashInfo> trashInfoArrayListSub = bd0.getParcelableArrayList("subList");
                // An item with a subList has only its children deleted; an item without one is
                // deleted by its own path.
                if (null != trashInfoArrayListSub) {
                    for (TrashInfo subTrashInfo : trashInfoArrayListSub) {
                        File target = resolveInSdcard(subTrashInfo.path);
                        // A path rejected by resolveInSdcard counts as not deleted, and the
                        // remover is not called.
                        Boolean isDeleted = target != null && rdsFileHandler.remove(target);
                        SemLog.secD(logTag, sdcardPath + subTrashInfo.path + " is deleted :" + isDeleted);
                    }
                } else {
                    File target = resolveInSdcard(trashInfo.path);
                    Boolean isDeleted = target != null && rdsFileHandler.remove(target);
                    SemLog.secD(logTag, sdcardPath + trashInfo.path + " is deleted :" + isDeleted);
                }
            }
        }
    }

    /**
     * Returns the file only if its canonical path starts with the canonical root plus a separator,
     * and null otherwise or when resolving fails. With root /storage/emulated/0/,
     * Android/data/a/cache stays inside and is returned, while ../../../data/a resolves to /data/a
     * and is rejected.
     */
    private File resolveInSdcard(String relativePath) {
        try {
            String base = new File(sdcardPath).getCanonicalPath() + File.separator;
            File file = new File(sdcardPath + relativePath);
            if (file.getCanonicalPath().startsWith(base)) {
                return file;
            }
            SemLog.secW(logTag, "path outside sdcard: " + relativePath);
        } catch (IOException e) {
            SemLog.secW(logTag, "cannot resolve path: " + relativePath, e);
        }
        return null;
    }

    public void showResidualDialog(List<TrashInfo> selectedList) {
        SemLog.secD(logTag, "showDialog");
        Intent intent = new Intent(context, ResidualCleanDialog.class);
        // The cast needs an ArrayList; any other List type throws ClassCastException.
        intent.putParcelableArrayListExtra("residual_list", (ArrayList<TrashInfo>) selectedList);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses a matching pending intent and replaces
        // its extras with this list, which is then sent right away.
        PendingIntent pi = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        try {
            pi.send();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
