/*
 * Receives fragments through a. Once a ManageFragment arrives, a stores it on the activity, where
 * PreferenceSearchListener reads it, and then removes activity.attachListener from the fragment
 * manager's p collection.
 */
package app.testmenu;

import android.util.Log;

import androidx.fragment.app.n1_2;

import com.samsung.android.sm.dev.ManageActivity;

public final class ManageFragmentCallbacks implements n1_2 {
    public final ManageActivity activity;

    public ManageFragmentCallbacks(ManageActivity manageActivity) {
        this.activity = manageActivity;
    }

    @Override
    public final void a(androidx.fragment.app.l0_2 fragment) {
        if (fragment instanceof ManageFragment) {
            ManageFragment manageFragment = (ManageFragment) fragment;
            ManageActivity manageActivity = this.activity;
            manageActivity.manageFragment = manageFragment;
            try {
                // A failed removal is only logged, and the fragment stays stored either way.
                manageActivity.getSupportFragmentManager().p.remove(manageActivity.attachListener);
                return;
            } catch (Exception e) {
                Log.w("DC.DEV", "err", e);
                return;
            }
        }
        int i = ManageActivity.stateFlag;
    }
}
