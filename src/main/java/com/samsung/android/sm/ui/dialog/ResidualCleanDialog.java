/*
 * Shows a residual-file prompt for an entry delivered in the "residual_list" extra. Only the first
 * element of each delivered list is used. Repeated deliveries to the same instance through
 * onNewIntent add to a running list and a running size total, and the dialog is rebuilt each time.
 * Delete hands everything collected so far to AppResidualFileCheckService and closes, while Cancel
 * just closes. onDestroy resets the collected state.
 */
package com.samsung.android.sm.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.qihoo.cleandroid.sdk.i.trashclear.TrashInfo;
import com.samsung.android.lool.R;
import com.samsung.android.sm.common.CommonUtils;
import com.samsung.android.sm.opt.storage.AppResidualFileCheckService;
import com.samsung.android.sm.ui.base.BaseDialogActivity;
import com.samsung.android.util.SemLog;

import java.util.ArrayList;

public class ResidualCleanDialog extends BaseDialogActivity {

    private static final String TAG = "ResidualCleanDialog";
    /**
     * Set to this activity in onCreate before the first dialog is built, because the builder and
     * the size formatter both use it.
     */
    Context dialogContext;
    /**
     * Entries collected across onCreate and onNewIntent; the Delete listener copies it into the
     * service intent, and onDestroy empties it.
     */
    ArrayList<TrashInfo> trashInfoList = new ArrayList<>();
    private AlertDialog residualDialog;
    /**
     * Running sum of the sizes of the entries in trashInfoList. For example, entries of 1000 and
     * 2500 give 3500, which the dialog message shows formatted.
     */
    private int totalResidualSize = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SemLog.secD(TAG, "onCreate()");
        dialogContext = this;
        totalResidualSize = 0;

        Intent intent = getIntent();
        if (intent != null) {
            ArrayList<TrashInfo> list = intent.getParcelableArrayListExtra("residual_list");
            if (list != null) {
                // Only index 0 is read; any further elements of the delivered list are ignored.
                addTrashInfo(list.get(0));
                showResidualCleanDialog(list.get(0));
            } else {
                Log.w(TAG, "empty trash info");
                // With no list extra, the activity closes without showing a dialog.
                finish();
            }
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SemLog.secD(TAG, "onNewIntent");

        if (intent != null) {
            ArrayList<TrashInfo> list = intent.getParcelableArrayListExtra("residual_list");
            if (list != null) {
                // The old dialog is dismissed first so that only one is on screen once the field
                // is replaced by the new one.
                if (residualDialog != null) {
                    residualDialog.dismiss();
                }
                addTrashInfo(list.get(0));
                showResidualCleanDialog(list.get(0));
            }
        }
    }

    private void addTrashInfo(TrashInfo trashInfo) {
        // The sum is cast back to int on every call, so the total builds up one entry at a time.
        totalResidualSize = (int) (totalResidualSize + trashInfo.size);
        trashInfoList.add(trashInfo);
        if (trashInfoList == null) {
            SemLog.secD(TAG, "mTrashInfoList is null");
        }
    }

    public void showResidualCleanDialog(TrashInfo trashInfo) {
        SemLog.secD(TAG, "showResidualCleanDialog");

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(dialogContext);
        alertDialogBuilder.setTitle("Residual files are detected." +
                trashInfo.packageName + " , " + trashInfo.size);
        // The title carries only this entry's size, while the message uses the total of every
        // entry received so far.
        alertDialogBuilder.setMessage("It left " +
                CommonUtils.formatSize(dialogContext, (long) totalResidualSize) + " residual files");
        alertDialogBuilder.setPositiveButton(R.string.delete, new DeleteClickListener(this));
        alertDialogBuilder.setNegativeButton(R.string.cancel, new CancelClickListener(this));

        residualDialog = alertDialogBuilder.create();
        residualDialog.setCanceledOnTouchOutside(true);
        residualDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SemLog.secD(TAG, "onDestroy");
        if (residualDialog != null) {
            residualDialog.dismiss();
        }
        // Clearing here keeps a later instance from starting with this one's totals.
        totalResidualSize = 0;
        trashInfoList.clear();
    }

    /** Delete asks the residual file service to remove every entry shown so far. */
    static final class DeleteClickListener implements DialogInterface.OnClickListener {
        private final ResidualCleanDialog activity;

        DeleteClickListener(ResidualCleanDialog activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // The list is copied so the intent holds its own snapshot, since finish() leads to
            // onDestroy, which clears trashInfoList.
            Intent intent = new Intent(activity, AppResidualFileCheckService.class);
            intent.setAction("com.samsung.android.sm.ACTION_CLEAN_RESIDUAL_360");
            intent.putParcelableArrayListExtra("residual_trashinfo_list", new ArrayList<>(activity.trashInfoList));
            activity.startService(intent);
            activity.finish();
        }
    }

    /**
     * Closes without contacting the service, so the collected entries are dropped when onDestroy
     * clears them.
     */
    static final class CancelClickListener implements DialogInterface.OnClickListener {
        private final ResidualCleanDialog activity;

        CancelClickListener(ResidualCleanDialog activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            activity.finish();
        }
    }
}
