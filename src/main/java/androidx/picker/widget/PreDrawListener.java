/*
 * Clears the pending flag on the next pre-draw pass; both type branches do the same.
 */
package androidx.picker.widget;

import android.view.ViewTreeObserver;

public final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    public final int type;
    public boolean pending;

    public PreDrawListener(int type) {
        this.type = type;
    }

    @Override
    public boolean onPreDraw() {
        switch (type) {
            case 0: {
                pending = false;
                break;
            }
            default: {
                pending = false;
                break;
            }
        }
        // Returning true lets the current drawing pass go ahead.
        return true;
    }
}
