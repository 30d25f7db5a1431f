/*
 * Subclass of m_2 whose h fades the view of a holder with f equal to 3 to transparent over 400 ms
 * on a hardware layer.
 */
package app.ui.widget;

import android.view.View;

import androidx.recyclerview.widget.m_2;
import androidx.recyclerview.widget.u1_2;

public final class FadeInItemAnimator extends m_2 {
    @Override
    public final void h(u1_2 holder) {
        if (holder.f == 3) {
            View view = holder.a_3;
            view.clearAnimation();
            view.animate().alpha(0.0f).setDuration(400L).withLayer();
        }
    }
}
