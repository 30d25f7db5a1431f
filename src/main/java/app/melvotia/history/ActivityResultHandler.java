/*
 * Routes an activity result to one of five handlers, picked by the kind given at construction. The
 * target has to be the type that kind expects, or the cast in b throws ClassCastException. Kinds 0
 * and 1 work inline on the fragment or activity. Kind 2, kind 3 and every other kind pass the
 * target to a static handler on that class.
 */
package app.melvotia.history;

import android.util.Log;

import androidx.activity.result.ActivityResult;

import com.samsung.android.sm.dev.TestAnomalyListActivity;
import com.samsung.android.sm.storage.StorageActivity;

import scoreboard.BaseFixFragment;
import scoreboard.BaseResultFragment;

public final class ActivityResultHandler implements e.a_2<ActivityResult> {
    /**
     * Chooses the switch branch in b. Any value other than 0 to 3 falls to the default branch,
     * including negative values.
     */
    public final int kind;
    public final Object target;

    public ActivityResultHandler(int value, Object target) {
        this.kind = value;
        this.target = target;
    }

    @Override
    public final void b(ActivityResult obj) {
        switch (this.kind) {
            case 0:
                AppCareReportFragment appCareReportFragment = (AppCareReportFragment) this.target;
                ActivityResult activityResult = obj;
                // -1 is Activity.RESULT_OK. Any other result code, such as a cancel, leaves the
                // report data as it is.
                if (activityResult.a == -1) {
                    appCareReportFragment.viewModel.reloadData();
                    return;
                }
                return;
            case 1:
                StorageActivity storageActivity = (StorageActivity) this.target;
                ActivityResult activityResult2 = obj;
                Log.i("DC.StorageActivity", " onActivityResult. " + activityResult2.toString() + " in " + storageActivity);
                e.b_2 resultLauncher = storageActivity.resultLauncher;
                if (resultLauncher != null) {
                    // The launcher is checked first because the field can be null here.
                    resultLauncher.b();
                }
                // The activity finishes whether or not a launcher was set.
                storageActivity.finish();
                return;
            case 2:
                TestAnomalyListActivity.handleResult((TestAnomalyListActivity) this.target, obj);
                return;
            case 3:
                BaseResultFragment.handleActivityResult((BaseResultFragment) this.target);
                return;
            // Any kind not matched above lands here, so the target must be a BaseFixFragment.
            default:
                BaseFixFragment.handleActivityResult((BaseFixFragment) this.target);
                return;
        }
    }
}
