/*
 * Routes one activity-result callback to one of five screens, chosen by the integer type given at
 * construction together with the object the result belongs to. onResult casts target to the class
 * its case expects and the incoming result to ActivityResult, so the constructor's type and target
 * must match or a ClassCastException follows. Types 0 and 1 pass the target to a static logging
 * method, type 2 refreshes a view model, type 3 releases the launcher and finishes the storage
 * activity, and any other type forwards to a broadcast helper.
 */
package app.dashboard;

import android.util.Log;

import androidx.activity.result.ActivityResult;

import app.activity.ResultCallback;
import app.activity.ResultLauncher;
import app.optimize.AppOptimizationFragment;

import com.samsung.android.sm.dev.TestAnomalyListActivity;
import com.samsung.android.sm.storage.StorageActivity;

public final class ActivityResultHandler implements ResultCallback {
    /**
     * Selects the branch in onResult; 0 to 3 have their own case and every other value falls to
     * the default branch.
     */
    public final int type;
    public final Object target;

    public ActivityResultHandler(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onResult(Object result) {
        int type = this.type;
        Object target = this.target;
        switch (type) {
            case 0: {
                AutoFixDashboard autoFixDashboard = (AutoFixDashboard) target;
                ActivityResult activityResult = (ActivityResult) result;
                AutoFixDashboard.logActivityResult(autoFixDashboard);
                return;
            }
            case 1: {
                BaseFixFragment baseFixFragment = (BaseFixFragment) target;
                ActivityResult activityResult = (ActivityResult) result;
                BaseFixFragment.logActivityResult(baseFixFragment);
                return;
            }
            case 2: {
                AppOptimizationFragment appOptimizationFragment = (AppOptimizationFragment) target;
                ActivityResult activityResult = (ActivityResult) result;
                // Refreshes only when the result code is -1, Android's RESULT_OK; a cancelled or
                // any other result leaves the view model untouched.
                if (activityResult.getResultCode() == -1) {
                    appOptimizationFragment.viewModel.refresh();
                    return;
                }
                return;
            }
            case 3: {
                StorageActivity storageActivity = (StorageActivity) target;
                ActivityResult activityResult = (ActivityResult) result;
                int initialCode = StorageActivity.initialCode;
                Log.i("DC.StorageActivity", " onActivityResult. " + activityResult.toString() + " in " + storageActivity);
                ResultLauncher resultLauncher = storageActivity.resultLauncher;
                // A null launcher is skipped; otherwise it is unregistered before the activity is
                // finished.
                if (resultLauncher != null) {
                    resultLauncher.unregister();
                }
                storageActivity.finish();
                return;
            }
            default:
                TestAnomalyListActivity.sendResultBroadcast((TestAnomalyListActivity) target, (ActivityResult) result);
                return;
        }
    }
}
