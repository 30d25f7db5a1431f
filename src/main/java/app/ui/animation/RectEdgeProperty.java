/*
 * Maps a property's float get and set onto a RectF edge or a value holder. Edge reads return the
 * edge times 100 and edge writes store the value divided by 100, e.g. writing 2550 sets the edge
 * to 25.5, and each edge write then hands the rect to RamManager.updateBounds.
 */
package app.ui.animation;

import android.graphics.RectF;

import u2.g_2;

public final class RectEdgeProperty extends nl.a_2 {
    // 0-3 select the left, top, right or bottom edge of a RectF; 4 wraps a value holder
    public final int edge;
    public final Object target;

    /**
     * Edge codes must come with this constructor, since the edge branches cast target to
     * RamManager; the value holder constructor always uses code 4.
     */
    public RectEdgeProperty(RamManager owner, RamManager controller, int edge) {
        super();
        this.edge = edge;
        this.target = controller;
    }

    @Override
    public final float B(Object object) {
        switch (this.edge) {
            case 0:
                return ((RectF) object).left * 100.0f;
            case 1:
                return ((RectF) object).top * 100.0f;
            case 2:
                return ((RectF) object).right * 100.0f;
            case 3:
                return ((RectF) object).bottom * 100.0f;
            default:
                // Unlike the edges, the holder's value is returned unscaled.
                return ((g_2) this.target).a;
        }
    }

    @Override
    public final void W(Object object, float value) {
        switch (this.edge) {
            case 0: {
                RectF rect = (RectF) object;
                rect.left = value / 100.0f;
                RamManager.updateBounds((RamManager) this.target, rect);
                return;
            }
            case 1: {
                RectF rect = (RectF) object;
                rect.top = value / 100.0f;
                RamManager.updateBounds((RamManager) this.target, rect);
                return;
            }
            case 2: {
                RectF rect = (RectF) object;
                rect.right = value / 100.0f;
                RamManager.updateBounds((RamManager) this.target, rect);
                return;
            }
            case 3: {
                RectF rect = (RectF) object;
                rect.bottom = value / 100.0f;
                RamManager.updateBounds((RamManager) this.target, rect);
                return;
            }
            // Holder writes are stored as given and trigger no bounds update.
            default:
                ((g_2) this.target).a = value;
                return;
        }
    }

    public RectEdgeProperty(g_2 valueHolder) {
        super();
        this.edge = 4;
        this.target = valueHolder;
    }
}
