/*
 * Concrete binding for the widget background shape picker: a text row and five Shape views. It
 * adds view-id indices and a dirty-flag word to ShapeGroupBaseBinding. All three methods hold the
 * object's lock: r0 sets the word to 1 and calls u0, p0 reports whether it is nonzero, and m0
 * clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.samsung.android.lool.R;
import com.samsung.android.sm.widgetapp.settings.ui.Shape;

public final class ShapeSettingsBinding extends ShapeGroupBaseBinding {
    /**
     * Indices 1 to 6 go to the text, the default shape, then right leaf, left leaf, left balloon
     * and right balloon. This order differs from the constructor's, which lists left before right.
     */
    public static final SparseIntArray shapeIds = new SparseIntArray();

    public long dirtyFlags;

    static {
        shapeIds.put(R.id.background_shape_text, 1);
        shapeIds.put(R.id.shape_default, 2);
        shapeIds.put(R.id.right_leaf, 3);
        shapeIds.put(R.id.left_leaf, 4);
        shapeIds.put(R.id.left_speech_balloon, 5);
        shapeIds.put(R.id.right_speech_balloon, 6);
    }

    @Override
    public final void m0() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean p0() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public final void r0() {
        synchronized (this) {
            this.dirtyFlags = 0x1L;
        }
        u0();
    }

    /**
     * The shapes come left leaf, left balloon, right leaf, right balloon, then default. They are
     * forwarded to the parent in that same order, so a caller must follow it rather than the index
     * order in shapeIds.
     */
    public ShapeSettingsBinding(k2.c_2 dataBindingComponent, View root,
            LinearLayout backgroundShapeText, Shape leftLeaf, Shape leftSpeechBalloon, Shape rightLeaf,
            Shape rightSpeechBalloon, Shape shapeDefault) {
        super(dataBindingComponent, root, backgroundShapeText, leftLeaf, leftSpeechBalloon, rightLeaf,
                rightSpeechBalloon, shapeDefault);
    }
}
