/*
 * Answers two named storage queries, used and total, with a Bundle holding the raw byte count, a
 * formatted string and a size bucket. getMethods lists the method names this handler accepts, and
 * handle chooses between them by exact string match. Both branches fill the same four keys.
 */
package app.util;

import android.content.Context;
import android.os.Bundle;

import app.command.CommandHandler;
import app.common.CommonUtils;
import app.graphics.GradientHelper;
import com.samsung.android.util.SemLog;

import java.util.Arrays;
import java.util.List;

public final class StorageBriveNex implements CommandHandler {
    private static final String GET_TOTAL_STORAGE = "dc_storage_get_total_storage";
    private static final String GET_USED_STORAGE = "dc_storage_get_used_storage";
    /**
     * Fixed-size list from Arrays.asList; its elements are exactly the two method names that
     * handle checks.
     */
    public static final List SUPPORTED_METHODS = Arrays.asList(new String[]{GET_USED_STORAGE, GET_TOTAL_STORAGE});

    @Override
    public final List getMethods() {
        return SUPPORTED_METHODS;
    }

    @Override
    public final Bundle handle(Context context, String method, String arg, Bundle extras) {
        Bundle result = new Bundle();
        SemLog.d("StorageBriveNex", "API " + method);
        if (GET_USED_STORAGE.equals(method)) {
            long usedStorage = CommonUtils.getUsedStorage();
            String formattedUsed = GradientHelper.formatSize(usedStorage);
            // The size is formatted and bucketed by helper classes; the raw count goes under
            // size_long unchanged.
            int sizeBucket = CommonUtils.sizeBucket(usedStorage);
            result.putBoolean("result", true);
            result.putLong("size_long", usedStorage);
            result.putString("formatted_size", formattedUsed);
            result.putInt("formatted_unit", sizeBucket);
        } else if (GET_TOTAL_STORAGE.equals(method)) {
            long totalStorage = CommonUtils.getTotalStorage();
            String formattedTotal = GradientHelper.formatSize(totalStorage);
            int totalSizeBucket = CommonUtils.sizeBucket(totalStorage);
            result.putBoolean("result", true);
            result.putLong("size_long", totalStorage);
            result.putString("formatted_size", formattedTotal);
            result.putInt("formatted_unit", totalSizeBucket);
        }
        return result;
    }
}
