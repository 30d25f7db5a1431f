/*
 * Applies the search text to the test menu each time it changes. It lowercases the query and, for
 * every PreferenceCategory among the top-level entries of manageFragment.b.g, checks each child's
 * w text and l() text for the query. It passes the query or an empty string to children that
 * implement QueryHighlighter, gives each child's match result to that child's K, and gives each
 * category's any-match result to the category's K. Nothing happens until ManageFragmentCallbacks
 * has stored the fragment on the activity.
 */
package app.testmenu;

import android.text.TextUtils;

import androidx.appcompat.widget.SearchView;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;

import com.samsung.android.sm.dev.ManageActivity;

import java.util.Locale;
import java.util.regex.Pattern;

public final class PreferenceSearchListener implements SearchView.OnQueryTextListener {
    public final ManageActivity activity;

    public PreferenceSearchListener(ManageActivity manageActivity) {
        this.activity = manageActivity;
    }

    @Override
    public final boolean onQueryTextChange(String query) {
        String lowerCase;
        CharSequence summary;
        androidx.preference.w_2 manageFragment = this.activity.manageFragment;
        if (manageFragment != null) {
            boolean queryEmpty = false;
            // A null query is treated like an empty one, which resets every child rather than
            // matching nothing.
            if (query == null) {
                lowerCase = "";
            } else {
                lowerCase = query.trim().toLowerCase(Locale.getDefault());
            }
            // Whitespace-only input trims to empty as well, so "  " also resets.
            queryEmpty = lowerCase.isEmpty() ? true : false;
            // Only top-level entries that are PreferenceCategory are visited, and other top-level
            // entries are left untouched.
            int count = manageFragment.b.g.o0.size();
            for (int i = 0; i < count; i++) {
                Preference preference = manageFragment.b.g.Q(i);
                if (preference instanceof PreferenceCategory) {
                    PreferenceCategory preferenceCategory = (PreferenceCategory) preference;
                    int childCount = preferenceCategory.o0.size();
                    boolean anyVisible = false;
                    for (int i2 = 0; i2 < childCount; i2++) {
                        Preference child = preferenceCategory.Q(i2);
                        if (queryEmpty) {
                            if (child instanceof QueryHighlighter) {
                                ((QueryHighlighter) child).setQuery("");
                            }
                            child.K(true);
                            anyVisible = true;
                        } else {
                            boolean matches = false;
                            CharSequence charSequence = child.w;
                            summary = child.l();
                            if (!TextUtils.isEmpty(charSequence)) {
                                // Pattern.quote makes characters such as . or * literal, and (?s)
                                // lets .* cross line breaks, so this is a case-insensitive
                                // contains test. For example, query " BAT " becomes "bat" and
                                // matches a title "Battery test".
                                if (charSequence.toString().toLowerCase(Locale.getDefault()).matches("(?s).*" + Pattern.quote(lowerCase) + ".*")) {
                                    matches = true;
                                }
                            }
                            if (!TextUtils.isEmpty(summary) && summary.toString().toLowerCase(Locale.getDefault()).matches("(?s).*" + Pattern.quote(lowerCase) + ".*")) {
                                matches = true;
                            }
                            // Non-matching children get an empty highlight, so a query left over
                            // from an earlier search does not stay on them.
                            String highlight = "";
                            if (matches) {
                                highlight = lowerCase;
                            }
                            if (child instanceof QueryHighlighter) {
                                ((QueryHighlighter) child).setQuery(highlight);
                            }
                            if (matches) {
                                child.J(charSequence);
                                child.H(summary);
                            }
                            child.K(matches);
                            if (matches) {
                                anyVisible = true;
                            }
                        }
                    }
                    // A category with no children ends with anyVisible false for any query,
                    // including the empty one.
                    preference.K(anyVisible);
                }
            }
        }
        // Returning false from both callbacks leaves SearchView's own default handling in place.
        return false;
    }

    @Override
    public final boolean onQueryTextSubmit(String query) {
        return false;
    }
}
