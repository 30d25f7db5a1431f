/*
 * Paint variant whose kind is fixed at construction. The no-argument and PorterDuff constructors
 * always use kind 0, so only the two-argument constructor can choose another behaviour.
 */
package app.graphics;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.LocaleList;

/**
 * A Paint subclass. With kind 0 it clamps alpha to [0, 255] and ignores text locale changes;
 * any other kind behaves like a plain Paint.
 */
public final class ClampedAlphaPaint extends Paint {
    public final int kind;

    public ClampedAlphaPaint() {
        super();
        kind = 0;
    }

    public ClampedAlphaPaint(int flags, int kind) {
        super(flags);
        this.kind = kind;
    }

    /**
     * The paint is anti-aliased and uses the given Porter-Duff transfer mode.
     */
    public ClampedAlphaPaint(PorterDuff.Mode mode) {
        super(ANTI_ALIAS_FLAG);
        kind = 0;
        setXfermode(new PorterDuffXfermode(mode));
    }

    private void ignoreTextLocales(LocaleList list) {
    }

    @Override
    public void setAlpha(int a) {
        switch (kind) {
            case 0:
                super.setAlpha(clamp(a));
                return;
            default:
                super.setAlpha(a);
                return;
        }
    }

    @Override
    public void setTextLocales(LocaleList list) {
        switch (kind) {
            case 0:
                break;
            default:
                super.setTextLocales(list);
                break;
        }
    }

    private static int clamp(int a) {
        // For example, 300 becomes 255, -5 becomes 0, and 128 stays 128.
        return Math.max(0, Math.min(255, a));
    }
}
