package ui.textanim;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Runs one action on a view, chosen by kind. Kind 3 highlights a view found through settings
 * search: the ripple starts at the view's centre and plays once.
 */
public final class ViewActionRunnable implements Runnable {
    public final int kind;
    public final View view;

    public ViewActionRunnable(int kind, View view) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public void run() {
        if (kind == 3) {
            Drawable background = view.getBackground();
            if (background != null) {
                background.setHotspot(view.getWidth() / 2.0f, view.getHeight() / 2.0f);
            }
            view.setPressed(true);
            view.setPressed(false);
        }
    }
}
