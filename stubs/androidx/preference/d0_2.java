// Stand-in for an accessibility delegate under the short name d0_2 (another library build's c0_2: a delegate of one
// of several kinds, chosen by the first argument, for the object in the second). Kind 1, set on a toolbar menu
// item's action view, announces the view as a button; kind 7 announces the role description passed as the second
// argument.
package androidx.preference;

import android.view.View;
import android.widget.Button;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public final class d0_2 extends AccessibilityDelegateCompat {
    public final int a;
    public final Object b;

    public d0_2(int kind, Object target) {
        this.a = kind;
        this.b = target;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        if (a == 1) {
            info.setClassName(Button.class.getName());
        } else if (a == 7) {
            info.setRoleDescription((CharSequence) b);
        }
    }
}
