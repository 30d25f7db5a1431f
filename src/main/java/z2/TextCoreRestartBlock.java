package z2;

import androidx.compose.runtime.m_2;
import androidx.compose.runtime.v_2;

import app.util2.SharedUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Reruns SharedUtils.composeCore with the arguments it was first given (the original modifier, so
 * the semantics are built again from the description), the changed flags marked as forced.
 */
public final class TextCoreRestartBlock implements Function2<v_2, Integer, Unit> {
    public final a_2 image;
    public final String description;
    public final n_2 modifier;
    public final int contentScale;
    public final d_2 colorFilter;
    public final Float alpha;
    public final int changed;

    public TextCoreRestartBlock(a_2 image, String description, n_2 modifier, int contentScale, d_2 colorFilter,
            Float alpha, int changed) {
        this.image = image;
        this.description = description;
        this.modifier = modifier;
        this.contentScale = contentScale;
        this.colorFilter = colorFilter;
        this.alpha = alpha;
        this.changed = changed;
    }

    @Override
    public Unit invoke(v_2 composer, Integer flags) {
        SharedUtils.composeCore(image, description, modifier, contentScale, colorFilter, alpha, composer,
                m_2.v(changed | 1));
        return Unit.INSTANCE;
    }
}
