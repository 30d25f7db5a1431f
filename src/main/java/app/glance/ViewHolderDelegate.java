package app.glance;

import com.google.android.material.button.d_2;
import com.samsung.android.sm.battery.entity.AppUsageEntity;

import java.util.Comparator;

/**
 * Holds the comparator picked by kind. Kind 12 orders app usages by usage rate, highest first.
 */
public final class ViewHolderDelegate {
    public final Object comparator;
    public final Object target;

    public ViewHolderDelegate(int kind) {
        this.comparator = kind == 12
                ? new d_2(Comparator.comparingDouble((AppUsageEntity entity) -> entity.rate).reversed())
                : null;
        this.target = null;
    }

    /** Wraps {@code target} (a preview modifier that answers clicks, see CommonUtils.ComposeCardContent). */
    public ViewHolderDelegate(Object target) {
        this.comparator = null;
        this.target = target;
    }
}
