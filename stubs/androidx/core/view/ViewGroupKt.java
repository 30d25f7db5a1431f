// Stand-in for AndroidX core-ktx ViewGroup.children: the child views in order.
package androidx.core.view;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public final class ViewGroupKt {
    private ViewGroupKt() {
    }

    public static List<View> getChildren(ViewGroup group) {
        List<View> children = new ArrayList<>(group.getChildCount());
        for (int i = 0; i < group.getChildCount(); i++) {
            children.add(group.getChildAt(i));
        }
        return children;
    }
}
