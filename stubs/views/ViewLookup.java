// Stand-in for AndroidX ViewBinding's child lookup (ViewBindings.findChildViewById), called here
// with the id first.
package views;

import android.view.View;
import android.view.ViewGroup;

public final class ViewLookup {
    private ViewLookup() {
    }

    /** The first view with this id below one of rootView's children, or null. */
    public static View findChildViewById(int id, View rootView) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        int count = group.getChildCount();
        for (int i = 0; i < count; i++) {
            View found = group.getChildAt(i).findViewById(id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
