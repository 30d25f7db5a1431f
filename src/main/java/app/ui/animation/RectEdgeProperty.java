package app.ui.animation;

import android.graphics.RectF;

import u2.g_2;

/**
 * Animates one float: an edge of a RectF for edges 0-3, or field a of a g_2 holder for edge 4.
 * Edges are scaled by 100 both ways, so an edge at 1.5 reads as 150, and writing 150 sets it back
 * to 1.5.
 */
public final class RectEdgeProperty extends nl.a_2 {
    // 0-3 select the left, top, right or bottom edge of a RectF; 4 wraps a value holder
    public final int edge;
    public final Object target;

    /**
     * The owner argument is not kept; only controller becomes the target that updateBounds
     * receives.
     */
    public RectEdgeProperty(RamManager owner, RamManager controller, int i) {
        super();
        this.edge = i;
        this.target = controller;
    }

    @Override
    public final float B(Object obj) {
        switch (this.edge) {
            case 0:
                return ((RectF) obj).left * 100.0f;
            case 1:
                return ((RectF) obj).top * 100.0f;
            case 2:
                return ((RectF) obj).right * 100.0f;
            case 3:
                return ((RectF) obj).bottom * 100.0f;
            default:
                // The holder value passes through unscaled, unlike the rect edges.
                return ((g_2) this.target).a;
        }
    }

    @Override
    public final void W(Object obj, float f) {
        switch (this.edge) {
            case 0: {
                RectF rect = (RectF) obj;
                rect.left = f / 100.0f;
                // Every edge write is pushed to the controller at once, so it sees each frame's
                // rect.
                RamManager.updateBounds((RamManager) this.target, rect);
                return;
            }
            case 1: {
                RectF rect = (RectF) obj;
                rect.top = f / 100.0f;
                RamManager.updateBounds((RamManager) this.target, rect);
                return;
            }
            case 2: {
                RectF rect = (RectF) obj;
                rect.right = f / 100.0f;
                RamManager.updateBounds((RamManager) this.target, rect);
                return;
            }
            case 3: {
                RectF rect = (RectF) obj;
                rect.bottom = f / 100.0f;
                RamManager.updateBounds((RamManager) this.target, rect);
                return;
            }
            default:
                ((g_2) this.target).a = f;
                return;
        }
    }

    public RectEdgeProperty(g_2 valueHolder) {
        super();
        this.edge = 4;
        this.target = valueHolder;
    }
}
