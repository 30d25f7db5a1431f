/*
 * Adds a localized "viva" tag to the accessibility node of one target view. When node info is
 * built, the default setup runs first, and then, if the node's view has the target's id, the
 * string resource is stored in the node's extras under the "viva" key. If the resource is missing,
 * a warning is logged and the node is left without the tag.
 */
package app.accessibility.viva;

import android.content.res.Resources;
import android.os.BaseBundle;
import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.samsung.android.util.SemLog;

/**
 * The AccessibilityDelegate has been applied to add `viva` tags to AccessibilityNodeInfo.
 */
public final class ViewTagAccessibilityDelegate extends AccessibilityDelegateCompat {
    public final View targetView;
    public final Resources resources;
    public final int stringResId;

    public ViewTagAccessibilityDelegate(int stringId, Resources resources, View view) {
        this.targetView = view;
        this.resources = resources;
        this.stringResId = stringId;
    }

    @Override // androidx.core.view.AccessibilityDelegateCompat
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat accessibilityNodeInfoCompat) {
        super.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfoCompat);
        // The match is by view id only, so another view with the same id also gets the tag.
        if (view.getId() == this.targetView.getId()) {
            BaseBundle extras = accessibilityNodeInfoCompat.getExtras();
            try {
                extras.putString("viva", this.resources.getString(this.stringResId));
            } catch (Resources.NotFoundException e) {
                SemLog.w("PathLoggerViva", "error", e);
            }
        }
    }
}
