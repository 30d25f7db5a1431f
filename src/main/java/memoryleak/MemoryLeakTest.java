package memoryleak;

import android.content.Context;
import android.content.Intent;

import androidx.preference.Preference;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import java.util.ArrayList;
import java.util.HashMap;

import app.zalbemex.AbnormalAppTestCategory;
import com.samsung.android.sm.history.SdhmsIntegrationWorker;

/**
 * Test menu clicks of the abnormal app tests, by kind: 2 records fake memory leaks for the apps
 * {@link AbnormalAppTestCategory#addMemoryLeakApps} picks, 6 runs the deep sleep check and its
 * notification. Every click counts as handled.
 */
public final class MemoryLeakTest implements Preference.OnPreferenceClickListener {
    public final Context context;
    public final int kind;

    public MemoryLeakTest(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    /** The category that built the item is not kept. */
    public MemoryLeakTest(AbnormalAppTestCategory category, Context context, int kind) {
        this(context, kind);
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        if (kind == 2) {
            ArrayList<String> packageNames = new ArrayList<>();
            ArrayList<Integer> uids = new ArrayList<>();
            AbnormalAppTestCategory.addMemoryLeakApps(context, packageNames, uids);
            HashMap<String, Object> input = new HashMap<>();
            input.put("package_name", packageNames.toArray(new String[0]));
            input.put("uid", uids.toArray(new Integer[0]));
            OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(SdhmsIntegrationWorker.class)
                    .setInputData(new Data.Builder().putAll(input).build())
                    .build();
            WorkManager.getInstance(context).enqueue(request);
        } else if (kind == 6) {
            Intent intent = new Intent("com.samsung.android.sm.ACTION_SUSPICIOUS_OPTIMIZE_SERVICE");
            intent.setPackage(context.getPackageName());
            context.startService(intent);
        }
        return true;
    }
}
