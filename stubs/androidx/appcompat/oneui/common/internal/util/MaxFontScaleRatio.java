// Stand-in for the SESL maximum font scale: the largest font scale a text may follow.
package androidx.appcompat.oneui.common.internal.util;

public enum MaxFontScaleRatio {
    SMALL(1.0f), MEDIUM(1.15f), LARGE(1.3f), EXTRA_LARGE(1.5f);

    public final float ratio;

    MaxFontScaleRatio(float ratio) {
        this.ratio = ratio;
    }
}
