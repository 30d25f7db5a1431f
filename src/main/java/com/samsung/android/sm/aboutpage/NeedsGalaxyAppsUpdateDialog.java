/*
 * Dialog-style activity that shows a single ResourceDialogFragment built from string resources
 * with one OK button, and finishes on a button click. On recreation it reuses the fragment already
 * held under its tag instead of showing another.
 */
package com.samsung.android.sm.aboutpage;

import android.os.Bundle;

import com.samsung.android.lool.R;
import com.samsung.android.sm.base.BaseDialogActivity;
import com.samsung.android.sm.dialog.ResourceDialogFragment;

public class NeedsGalaxyAppsUpdateDialog extends BaseDialogActivity implements ResourceDialogFragment.DialogListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ResourceDialogFragment existing = (ResourceDialogFragment) getSupportFragmentManager()
                .findFragmentByTag("NeedsGalaxyAppsUpdateDialog");
        // After recreation the fragment manager already holds the dialog, so only the listener is
        // pointed at this new instance.
        if (existing != null) {
            existing.setDialogListener(this);
            return;
        }
        ResourceDialogFragment f = new ResourceDialogFragment();
        Bundle args = new Bundle();
        // Title, body and positive-button resource ids go in as arguments; no other button is
        // given.
        args.putInt("titleResId", R.string.about_dialog_title);
        args.putInt("bodyResId", R.string.about_dialog_body);
        args.putInt("positiveResId", R.string.ok);
        f.setArguments(args);
        f.setDialogListener(this);
        f.show(getSupportFragmentManager(), "NeedsGalaxyAppsUpdateDialog");
    }

    @Override
    public void onDialogButtonClicked(int which, String tag) {
        // Finishes only while isResumed() reports true. A click arriving otherwise leaves the
        // activity open.
        if (isResumed()) {
            finish();
        }
    }
}
