/*
 * Handles clicks for MelvoTiaHistoryFragment and picks its action from the mode fixed at
 * construction. Mode 0 is attached to the fragment's history layout and opens the auto-care screen
 * in the package that AlreToConfig resolves. Any other mode is used for the turn-on button and
 * opens the auto-reset settings screen inside this app's own package. Each path logs an analytics
 * event through SALogger, using strings from the fragment's context.
 */
package app.optimize;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.samsung.android.lool.R;

import app.logging2.SALogger;
import app.request.queue.AlreToConfig;

public final class MelvoTiaClickHandler implements View.OnClickListener {
    public final MelvoTiaHistoryFragment fragment;
    public final int mode;

    public MelvoTiaClickHandler(MelvoTiaHistoryFragment melvoTiaHistoryFragment, int mode) {
        this.mode = mode;
        this.fragment = melvoTiaHistoryFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        MelvoTiaHistoryFragment melvoTiaHistoryFragment = this.fragment;
        switch (i) {
            case 0:
                try {
                    Intent intent = new Intent("com.samsung.android.sm.ACTION_START_AUTO_CARE_ACTIVITY");
                    intent.setPackage(AlreToConfig.resolveConfigPackageName());
                    melvoTiaHistoryFragment.startActivity(intent);
                    // The event is logged only after startActivity returns, so a missing activity
                    // skips the log and writes only an error line.
                    SALogger.insertEventLog(melvoTiaHistoryFragment.context.getString(R.string.screenID_CareReport), melvoTiaHistoryFragment.context.getString(R.string.eventID_CareReport_AutoOptimization));
                    break;
                } catch (ActivityNotFoundException e) {
                    Log.e("MelvoTiaHistoryFragment", "Unable to start activity : " + e.getMessage());
                    break;
                }
            default:
                Context context = melvoTiaHistoryFragment.context;
                // With no context the click does nothing; the fragment sets the context in
                // onAttach. On this path the event is logged before launching, so it is recorded
                // even if the start then fails.
                if (context != null) {
                    SALogger.insertEventLog(context.getString(R.string.screenID_CareReport), melvoTiaHistoryFragment.context.getString(R.string.eventID_CareReport_TurnOnAutoRestart));
                    Intent settingsIntent = new Intent("com.samsung.android.sm.ACTION_AUTO_RESET_SETTING");
                    settingsIntent.setPackage(melvoTiaHistoryFragment.context.getPackageName());
                    try {
                        melvoTiaHistoryFragment.context.startActivity(settingsIntent);
                        break;
                    } catch (Exception e) {
                        e.printStackTrace();
                        break;
                    }
                }
                break;
        }
    }
}
