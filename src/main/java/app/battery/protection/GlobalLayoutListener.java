/*
 * Serves two uses of OnGlobalLayoutListener, picked by the constructor. With a
 * JalviBexSelectDialog it restores that dialog's saved selection once its views are laid out. With
 * a Runnable it runs that action. In both modes it unregisters itself from the view's
 * ViewTreeObserver on the first callback, so the work happens a single time.
 */
package app.battery.protection;

import android.view.View;
import android.view.ViewTreeObserver;

public final class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    // 0: restores the select dialog's selection, 1: runs a one-shot action
    public final int mode;
    public final Object target;
    public final View view;

    public GlobalLayoutListener(View view, Runnable runnable) {
        this.mode = 1;
        this.view = view;
        this.target = runnable;
    }

    @Override
    public final void onGlobalLayout() {
        switch (this.mode) {
            case 0:
                JalviBexSelectDialog jalviBexSelectDialog = (JalviBexSelectDialog) this.target;
                // Restores the saved selection once the views are laid out; other mode values
                // leave the inflated state. Mode 4 may dismiss the dialog when Velmelin is off.
                switch (jalviBexSelectDialog.protectionMode) {
                    case 1:
                        jalviBexSelectDialog.applyMaximumState();
                        break;
                    case 3:
                        // A saved 3 becomes 4 if adaptive was on; for example protectionMode 3
                        // with adaptiveEnabled true becomes 4 before the views are updated.
                        jalviBexSelectDialog.protectionMode = jalviBexSelectDialog.adaptiveEnabled ? 4 : 3;
                        jalviBexSelectDialog.applyAdaptiveState();
                        break;
                    case 4:
                        jalviBexSelectDialog.setAdaptiveEnabled(true);
                        break;
                }
                this.view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                return;
            default:
                // The listener is removed before the action runs, so a later layout pass cannot
                // invoke the action again.
                this.view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                ((Runnable) this.target).run();
                return;
        }
    }

    public GlobalLayoutListener(JalviBexSelectDialog jalviBexSelectDialog, View view) {
        this.mode = 0;
        this.target = jalviBexSelectDialog;
        this.view = view;
    }
}
