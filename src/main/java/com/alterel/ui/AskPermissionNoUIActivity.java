/*
 * An activity with no visible interface that asks for storage read and write permissions and then
 * closes. onCreate finishes at once when both permissions are already granted; otherwise, on API
 * 23 and up, it requests both under request code 100. onRequestPermissionsResult stores the grant
 * array and raises a flag. The next onResume reads that flag, returns the array to the caller as
 * the "grantResults" extra with RESULT_OK, and finishes.
 */
package com.alterel.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;

public class AskPermissionNoUIActivity extends AppCompatActivity {
    private static String[] PERMISSIONS_STORAGE = { "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE" };

    public static final int STORAGE_REQUEST_CODE = 100;
    private final String RESULT_GRANTRESULTS = "grantResults";
    /**
     * Set for every request code, so any permission callback makes the next onResume finish;
     * mGrantResults is only filled for STORAGE_REQUEST_CODE, so only that code attaches a result.
     */
    private boolean isSentResult = false;
    private int[] mGrantResults;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        isSentResult = true;
        if (requestCode == STORAGE_REQUEST_CODE) {
            mGrantResults = grantResults;
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The callback arrives before the activity resumes from the permission dialog, so the
        // result is sent and the activity closed here rather than inside the callback.
        if (isSentResult) {
            if (mGrantResults != null) {
                Intent intent = new Intent();
                intent.putExtra(RESULT_GRANTRESULTS, mGrantResults);
                setResult(Activity.RESULT_OK, intent);
            }
            isSentResult = false;
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both permissions must already be granted to skip the request; if only one is held, both
        // are requested again.
        if ((ActivityCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED)
                && (ActivityCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED)) {
            finish();
            return;
        }

        if ((ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.READ_EXTERNAL_STORAGE"))
                || (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE"))) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                super.requestPermissions(PERMISSIONS_STORAGE, STORAGE_REQUEST_CODE);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            super.requestPermissions(PERMISSIONS_STORAGE, STORAGE_REQUEST_CODE);
        }
    }
}
