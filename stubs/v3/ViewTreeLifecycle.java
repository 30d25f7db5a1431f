// Stand-in for AndroidX ViewTreeLifecycleOwner: the lifecycle owner set on a view or its nearest ancestor.
package v3;

import android.view.View;
import android.view.ViewParent;

import androidx.lifecycle.LifecycleOwner;

import java.util.Map;
import java.util.WeakHashMap;

public final class ViewTreeLifecycle {
    private static final Map<View, LifecycleOwner> OWNERS = new WeakHashMap<>();

    private ViewTreeLifecycle() {
    }

    public static void set(View view, LifecycleOwner owner) {
        synchronized (OWNERS) {
            if (owner == null) {
                OWNERS.remove(view);
            } else {
                OWNERS.put(view, owner);
            }
        }
    }

    public static LifecycleOwner findOwner(View view) {
        synchronized (OWNERS) {
            View current = view;
            while (current != null) {
                LifecycleOwner owner = OWNERS.get(current);
                if (owner != null) {
                    return owner;
                }
                ViewParent parent = current.getParent();
                current = parent instanceof View ? (View) parent : null;
            }
        }
        return null;
    }
}
