package autofix;

import com.samsung.android.sm.score.data.OptData;

/** Follows the auto fix data: each change of the observed fix data is kept as its current data. */
public class AutoFixController {
    /** The fix data last observed; null until the first change. */
    public OptData data;

    public static void onDataChanged(AutoFixController controller, OptData data) {
        controller.data = data;
    }
}
