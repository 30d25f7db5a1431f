/*
 * Handles the single command "Ram_clean_bgapp". For that command it builds a
 * BackgroundRunningAppFactory, refreshes it and returns a Bundle with type "ram", a memory value
 * and result true. Any other method name gets a Bundle holding only result false.
 */
package app.selnetia;

import android.content.Context;
import android.os.Bundle;

import com.samsung.android.util.SemLog;

import java.util.Collections;
import java.util.List;

import app.command.CommandHandler;

public final class RamCleanApiHandler implements CommandHandler {
    public static final List METHODS = Collections.singletonList("Ram_clean_bgapp");
    private static final String TAG = "RamBriveNex";

    @Override
    public final List getMethods() {
        return METHODS;
    }

    @Override
    public final Bundle handle(final Context context, String str, String str2, final Bundle bundle) {
        Bundle bundle2 = new Bundle();
        SemLog.d(TAG, "API " + str);
        if (!"Ram_clean_bgapp".equals(str)) {
            bundle2.putBoolean("result", false);
        } else {
            BackgroundRunningAppFactory backgroundRunningAppFactory = new BackgroundRunningAppFactory(context, true);
            // The value is read from ramData only after refresh() has run.
            backgroundRunningAppFactory.refresh();
            long cleanedSize = backgroundRunningAppFactory.ramData.availableMemory;
            SemLog.i(TAG, "CleanedMemSize : " + cleanedSize);
            bundle2.putString("type", "ram");
            bundle2.putLong("value", cleanedSize);
            bundle2.putBoolean("result", true);
        }
        return bundle2;
    }
}
