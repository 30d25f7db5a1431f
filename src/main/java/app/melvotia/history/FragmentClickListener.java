/*
 * Handles the two clickable controls of MelvoTiaHistoryFragment, with the branch fixed by kind at
 * construction. The fragment passes kind 0 for its scroll container, which opens the auto care
 * activity in the package from HqmPackageProvider. It passes kind 1 for its clean button, which
 * falls to the default branch and opens the auto reset settings in the app's own package. Each
 * branch logs an analytics event under the care report screen ID and catches a failed start, so a
 * click never throws out of onClick.
 */
package app.melvotia.history;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.samsung.android.lool.R;

import analytics.SALogger;
import hqm.HqmPackageProvider;

public final class FragmentClickListener implements View.OnClickListener {
    public final int kind;
    public final MelvoTiaHistoryFragment fragment;

    public FragmentClickListener(MelvoTiaHistoryFragment melvoTiaHistoryFragment, int i) {
        this.kind = i;
        this.fragment = melvoTiaHistoryFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                MelvoTiaHistoryFragment melvoTiaHistoryFragment = this.fragment;
                try {
                    Intent intent = new Intent("com.samsung.android.sm.ACTION_START_AUTO_CARE_ACTIVITY");
                    intent.setPackage(HqmPackageProvider.getPackageName());
                    melvoTiaHistoryFragment.startActivity(intent);
                    // The event is sent only after the start succeeds, because an
                    // ActivityNotFoundException skips this line.
                    SALogger.sendSimpleEvent(melvoTiaHistoryFragment.context.getString(R.string.screenID_CareReport), melvoTiaHistoryFragment.context.getString(R.string.eventID_CareReport_AutoOptimization));
                    return;
                } catch (ActivityNotFoundException e) {
                    Log.e("MelvoTiaHistoryFragment", "Unable to start activity : " + e.getMessage());
                    return;
                }
            default:
                MelvoTiaHistoryFragment melvoTiaHistoryFragment2 = this.fragment;
                // The fragment sets context in onAttach. If it is still null, the click does
                // nothing.
                if (melvoTiaHistoryFragment2.context != null) {
                    // Unlike kind 0, the event is logged before the start, so it is recorded even
                    // when the start fails.
                    SALogger.sendSimpleEvent(melvoTiaHistoryFragment2.context.getString(R.string.screenID_CareReport), melvoTiaHistoryFragment2.context.getString(R.string.eventID_CareReport_TurnOnAutoRestart));
                    Intent intent2 = new Intent("com.samsung.android.sm.ACTION_AUTO_RESET_SETTING");
                    intent2.setPackage(melvoTiaHistoryFragment2.context.getPackageName());
                    try {
                        melvoTiaHistoryFragment2.context.startActivity(intent2);
                        return;
                    } catch (Exception e2) {
                        // This catch is broader than kind 0's, so any failure to start is printed
                        // instead of thrown.
                        e2.printStackTrace();
                        return;
                    }
                }
                return;
        }
    }
}
