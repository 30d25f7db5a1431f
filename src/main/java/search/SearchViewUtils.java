package search;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** Keyboard handling for the search field of the app lists. */
public final class SearchViewUtils {
    private SearchViewUtils() {
    }

    /** Hides the soft keyboard shown for the view; a null view or one not attached does nothing. */
    public static void hideKeyboard(View view) {
        if (view == null || view.getWindowToken() == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Focuses the view and shows the soft keyboard for it. */
    public static void showKeyboard(View view) {
        if (view == null) {
            return;
        }
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, 0);
        }
    }
}
