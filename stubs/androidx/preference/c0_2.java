// Stand-in for an accessibility delegate under the short name c0_2 (a delegate of one of several kinds, chosen by
// the first argument, for the object in the second). Kind 6, set on a toolbar menu item's action view, announces
// the view as a button.
package androidx.preference;

import android.view.View;
import android.widget.Button;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public final class c0_2 extends AccessibilityDelegateCompat {
    public final int a;
    public final Object b;

    public c0_2(int kind, Object target) {
        this.a = kind;
        this.b = target;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        if (a == 6) {
            info.setClassName(Button.class.getName());
        }
    }
}
