/*
 * Watches fragment attachment on ManageActivity. When a ManageFragment attaches, it records that
 * fragment in the activity and removes the activity's backStackListener from the fragment manager.
 */
package app.zalbemex;

import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentOnAttachListener;

import com.samsung.android.sm.dev.ManageActivity;

public final class ManageBackStackListener implements FragmentOnAttachListener {

    public final ManageActivity manageActivity;

    public ManageBackStackListener(ManageActivity manageActivity) {
        this.manageActivity = manageActivity;
    }

    @Override
    public final void a(Fragment fragment) {
        if (fragment instanceof ManageFragment) {
            ManageFragment fragment2 = (ManageFragment) fragment;

            ManageActivity act = this.manageActivity;
            // PreferenceSearchListener reads this field to find the preferences to filter, so
            // search returns at once until a ManageFragment has attached.
            act.manageFragment = fragment2;

            try {
                FragmentManager fragMng = act.getSupportFragmentManager();
                ManageBackStackListener backStackListener = act.backStackListener;

                // The listener is removed from the manager's p collection; any exception there is
                // logged under DC.DEV, and the recorded fragment is kept.
                fragMng.p.remove(backStackListener);
            } catch (Exception e) {
                Log.w("DC.DEV", "err", e);
            }
        } else {
            int i = ManageActivity.flag;
        }
    }
}
