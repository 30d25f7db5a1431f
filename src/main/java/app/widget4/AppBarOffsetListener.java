/*
 * Keeps two padding views sized to follow the app bar as it scrolls. Each time the app bar offset
 * changes, the visible app bar height is recomputed. The preview padding takes that height with a
 * lower bound, and the settings padding takes it exactly.
 */
package app.widget4;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.appbar.AppBarLayout;

import e8.OnOffsetChangedCallback;

public final class AppBarOffsetListener implements OnOffsetChangedCallback {
    /**
     * Floor from a dimension resource, applied before minHeight.
     */
    public final int baseHeight;
    /**
     * Absolute lower bound for the preview padding; PreviewLayoutTask passes the top system-bar
     * inset here.
     */
    public final int minHeight;
    public final GlanceSettingsBaseActivity owner;
    public final View previewView;
    public final View settingsView;

    public AppBarOffsetListener(GlanceSettingsBaseActivity owner, int minHeight, int baseHeight, View previewView, View settingsView) {
        this.owner = owner;
        this.minHeight = minHeight;
        this.baseHeight = baseHeight;
        this.previewView = previewView;
        this.settingsView = settingsView;
    }

    @Override // e8.OnOffsetChangedCallback
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        AppBarLayout appBarLayout2 = this.owner.appBar;
        // Visible height is full height plus the offset, which shrinks it as the bar collapses. If
        // the owner has no app bar, only the offset is used.
        int appBarHeight = (appBarLayout2 != null ? appBarLayout2.getHeight() : 0) + verticalOffset;
        int mHeight = Math.max(this.baseHeight, appBarHeight);
        View view = this.previewView;
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Example: app bar 400, offset -300 gives 100. With baseHeight 150 and minHeight 60 the
        // preview gets max(60, max(150, 100)) = 150, while the settings padding gets 100.
        int newPreviewHeight = Math.max(this.minHeight, mHeight);
        // Layout params are reassigned only when the height really changes, which avoids a new
        // layout pass on every scroll step.
        if (lp == null || lp.height != newPreviewHeight) {
            if (lp != null) {
                lp.height = newPreviewHeight;
            }
            view.setLayoutParams(lp);
        }
        View view2 = this.settingsView;
        ViewGroup.LayoutParams lp2 = view2.getLayoutParams();
        if (lp2 == null || lp2.height != appBarHeight) {
            if (lp2 != null) {
                lp2.height = appBarHeight;
            }
            view2.setLayoutParams(lp2);
        }
    }
}
