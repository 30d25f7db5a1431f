package com.samsung.android.sm.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.qihoo.cleandroid.sdk.i.trashclear.TrashInfo;
import com.samsung.android.lool.R;
import com.samsung.android.sm.common.CommonUtils;
import com.samsung.android.sm.ui.base.SemBaseDialogActivity;
import com.samsung.android.util.SemLog;

import java.util.ArrayList;

/**
 * Dialog activity for residual files. Each intent adds the first entry of "residual_list", and the
 * message shows the running total of all entries added since creation.
 */
public class ResidualCleanDialog extends SemBaseDialogActivity {

    private static final String TAG = "ResidualCleanDialog";
    Context dialogContext;
    ArrayList<TrashInfo> trashInfoList = new ArrayList<>();
    private AlertDialog residualDialog;
    private int totalResidualSize = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SemLog.secD(TAG, "onCreate()");
        dialogContext = this;
        // A new instance starts its total from zero.
        totalResidualSize = 0;

        Intent intent = getIntent();
        if (intent != null) {
            ArrayList<TrashInfo> list = intent.getParcelableArrayListExtra("residual_list");
            if (list != null) {
                // Only the first element of the list is used; any further entries are ignored.
                addTrashInfo(list.get(0));
                showResidualCleanDialog(list.get(0));
            } else {
                Log.w(TAG, "empty trash info");
            }
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SemLog.secD(TAG, "onNewIntent");

        // The current dialog is closed before a replacement is built, so only one is on screen at
        // a time.
        residualDialog.dismiss();

        if (intent != null) {
            ArrayList<TrashInfo> list = intent.getParcelableArrayListExtra("residual_list");
            addTrashInfo(list.get(0));
            showResidualCleanDialog(list.get(0));
        }
    }

    private void addTrashInfo(TrashInfo trashInfo) {
        // The sum is kept as an int. For example, entries of 1000 and 2500 bytes give a total of
        // 3500.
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
        // The title shows this entry's size; the message shows the accumulated total.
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
        // Totals and entries do not outlive the activity.
        totalResidualSize = 0;
        trashInfoList.clear();
    }
}
