/*
 * Base for s0_2 subclasses that take their item count from items and fade entries in. k installs a
 * FadeInItemAnimator on the given RecyclerView. q fades in the view of any holder whose f equals
 * 3, and clears a running animation first so the fades don't stack.
 */
package app.ui.widget;

import android.view.View;
import android.view.animation.AlphaAnimation;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.s0_2;
import androidx.recyclerview.widget.u1_2;

import java.util.ArrayList;

public abstract class AnimatedAdapter extends s0_2 {
    public int columnCount;
    public ArrayList items;
    public boolean isLoading;
    public int pendingCount;
    public int selectedIndex;
    public RecyclerView recyclerView;
    public int visibleCount;
    public ArrayList filteredItems;

    @Override
    public final int c() {
        if (this.items.isEmpty()) {
            return 0;
        }
        return this.items.size();
    }

    @Override
    public final void k(RecyclerView recyclerView) {
        recyclerView.setItemAnimator(new FadeInItemAnimator());
    }

    @Override
    public final void q(u1_2 holder) {
        if (holder.f == 3) {
            View view = holder.a_3;
            view.clearAnimation();
            // Goes from transparent to opaque over 400 ms, starting 50 ms after the call.
            AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
            alphaAnimation.setStartOffset(50L);
            alphaAnimation.setDuration(400L);
            view.startAnimation(alphaAnimation);
        }
    }
}
