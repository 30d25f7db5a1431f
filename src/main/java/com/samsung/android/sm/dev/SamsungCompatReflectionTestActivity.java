/*
 * Bare activity with no layout: it runs only the base onCreate and finishes at once when the
 * finish_on_create extra is true; otherwise it stays open and empty.
 */
package com.samsung.android.sm.dev;

import android.app.Activity;
import android.os.Bundle;

public class SamsungCompatReflectionTestActivity extends Activity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Closes right away when launched with finish_on_create=true
        if (getIntent().getBooleanExtra("finish_on_create", false)) {
            finish();
            return;
        }
    }
}
