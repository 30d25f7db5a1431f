// Stand-in for AppCompat SearchView: the platform SearchView with the support query listener.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class SearchView extends android.widget.SearchView {
    public SearchView(Context context) {
        super(context);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public interface OnQueryTextListener {
        boolean onQueryTextSubmit(String query);

        boolean onQueryTextChange(String newText);
    }

    public void setOnQueryTextListener(final OnQueryTextListener listener) {
        super.setOnQueryTextListener(listener == null ? null : new android.widget.SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return listener.onQueryTextSubmit(query);
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return listener.onQueryTextChange(newText);
            }
        });
    }

    /** The close (clear query) button of the search field. */
    public View seslGetCloseButton() {
        int id = getResources().getIdentifier("search_close_btn", "id", "android");
        return id == 0 ? null : findViewById(id);
    }

    /** The menu row shown beside the field, if the search view holds one. */
    public ActionMenuView seslGetMenuView() {
        return (ActionMenuView) findChild(this, ActionMenuView.class);
    }

    /** The view the app added to the search view (a child that is not its own search row). */
    public View seslGetCustomView() {
        int plate = getResources().getIdentifier("search_bar", "id", "android");
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getId() != plate) {
                return child;
            }
        }
        return null;
    }

    private static View findChild(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findChild(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
