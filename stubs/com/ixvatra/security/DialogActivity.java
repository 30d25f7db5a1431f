// Stand-in for the security SDK's notice screen: tells the user the scan engine can no longer run,
// then closes.
package com.ixvatra.security;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;

public class DialogActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new AlertDialog.Builder(this)
                .setTitle(android.R.string.dialog_alert_title)
                .setMessage("The scan engine has expired and can no longer scan.")
                .setPositiveButton(android.R.string.ok, (d, w) -> finish())
                .setOnCancelListener(d -> finish())
                .show();
    }
}
