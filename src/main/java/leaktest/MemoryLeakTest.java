package leaktest;

import android.content.Context;
import android.content.Intent;

import androidx.preference.Preference;

import com.samsung.android.sm.dev.TestAnomalyListActivity;

/**
 * Test menu clicks of the anomaly tests: kind 3 opens the anomaly list for the optimize anomaly
 * (action type 1), any other kind for the deep sleep anomaly (action type 0).
 */
public final class MemoryLeakTest implements Preference.OnPreferenceClickListener {
    public final Context context;
    public final int kind;

    public MemoryLeakTest(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        Intent intent = new Intent();
        intent.setClass(context, TestAnomalyListActivity.class);
        intent.putExtra("action_type", kind == 3 ? 1 : 0);
        context.startActivity(intent);
        return true;
    }
}
