// Stand-in for a short-named activity-result contract (kind 2, the only one the code uses: start an activity for
// its result, Intent in, ActivityResult out).
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.contract.ActivityResultContract;

public class g1_2 extends ActivityResultContract<Intent, ActivityResult> {
    public final int a;

    public g1_2(int kind) {
        if (kind != 2) {
            throw new IllegalArgumentException("Unsupported contract kind " + kind);
        }
        this.a = kind;
    }

    @Override
    public Intent createIntent(Context context, Intent input) {
        return input;
    }

    @Override
    public ActivityResult parseResult(int resultCode, Intent intent) {
        return new ActivityResult(resultCode, intent);
    }
}
