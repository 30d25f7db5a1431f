// Stand-in for the list library's short-named helper m0_2 (recyclerview widget internals), with
// the members the app calls: a kind, a target object, the check-change callback x, and the RemoteViews setters
// (E, G, H, I, K, M, N, Q, R) the classic widgets call on it, and z, an item update at a position.
package androidx.recyclerview.widget;

import java.util.function.BiConsumer;

public class m0_2 {
    public final int kind;
    public Object a;

    public m0_2(int kind) {
        this.kind = kind;
    }

    public m0_2(int kind, Object a) {
        this.kind = kind;
        this.a = a;
    }

    /** The last state it was told through B. */
    public int state;

    /** Told a state (a security module's state callback). */
    public void B(int state) {
        this.state = state;
    }

    /** Reports that an item's checked state changed; a BiConsumer target receives it. */
    @SuppressWarnings("unchecked")
    public void x(Object item, boolean checked) {
        if (a instanceof BiConsumer) {
            ((BiConsumer<Object, Boolean>) a).accept(item, checked);
        }
    }
    /** Applies {@code payload} at {@code position}: an adapter target rebinds that item with it. */
    public void z(int position, Object payload) {
        if (a instanceof RecyclerView.Adapter) {
            ((RecyclerView.Adapter<?>) a).notifyItemChanged(position, payload);
        }
    }

    // The classic widgets' RemoteViews setters, called on this helper with the RemoteViews last (or first).

    /** setViewEnabled: enables or disables view {@code id}. */
    public void E(int id, Object views, boolean enabled) {
        ((android.widget.RemoteViews) views).setBoolean(id, "setEnabled", enabled);
    }

    /** setImageAlpha of image view {@code id} (0 to 255). */
    public void G(int id, int alpha, Object views) {
        ((android.widget.RemoteViews) views).setInt(id, "setImageAlpha", alpha);
    }

    /** setColorFilter of image view {@code id}. */
    public void H(int id, int color, Object views) {
        ((android.widget.RemoteViews) views).setInt(id, "setColorFilter", color);
    }

    /** setImageViewBitmap. */
    public void I(Object views, int id, android.graphics.Bitmap bitmap) {
        ((android.widget.RemoteViews) views).setImageViewBitmap(id, bitmap);
    }

    /** The refresh icon's drawable. */
    public void K(int drawableRes, Object views) {
        ((android.widget.RemoteViews) views).setImageViewResource(com.samsung.android.lool.R.id.widget_4x1_refresh_icon, drawableRes);
    }

    /** setTextViewText with a styled text. */
    public void M(Object views, int id, android.text.SpannableString text) {
        ((android.widget.RemoteViews) views).setTextViewText(id, text);
    }

    /** setTextColor of text view {@code id}. */
    public void N(int id, int color, Object views) {
        ((android.widget.RemoteViews) views).setTextColor(id, color);
    }

    /**
     * A margin of the 1x1 widget's icon, in pixels; {@code type} is the RemoteViews margin type (1 top,
     * 3 bottom, 4 start, 5 end).
     */
    public void Q(float px, int type, Object views) {
        ((android.widget.RemoteViews) views).setViewLayoutMargin(com.samsung.android.lool.R.id.widget_1x1_clean_icon_layout,
                type, px, android.util.TypedValue.COMPLEX_UNIT_PX);
    }

    /** setViewVisibility. */
    public void R(int id, int visibility, Object views) {
        ((android.widget.RemoteViews) views).setViewVisibility(id, visibility);
    }
}
