package anomaly;

import android.content.Context;
import android.util.ArraySet;

import com.samsung.android.sm.base.ExcludeList;

/**
 * The apps the local (China) battery policy never puts to sleep: the rows of type 1 in the main
 * provider's DefaultAllowedList table.
 */
public final class WhiteListChina {
    private WhiteListChina() {
    }

    public static ArraySet<String> getWhiteList(Context context) {
        return new ArraySet<>(ExcludeList.getExcludeList(context.getContentResolver(), 1));
    }
}
