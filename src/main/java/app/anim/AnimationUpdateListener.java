package app.anim;

import android.graphics.RectF;

import app.ui.animation.BoundsController;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Hears the animated rectangle's new bounds. Kind 1 takes them over into a bounds controller's
 * rect; the kinds are what its callers pass.
 */
public final class AnimationUpdateListener implements Function1<RectF, Unit> {
    public final int kind;
    public final Object target;

    public AnimationUpdateListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Unit invoke(RectF rect) {
        if (kind == 1) {
            ((BoundsController) target).bounds.set(rect);
        }
        return Unit.INSTANCE;
    }
}
