/*
 * Filters the management screen's preferences as the search text changes. For each top-level
 * PreferenceCategory, it tests every child's title and summary against the trimmed, lower-cased
 * query and passes each result to the child through K. It also passes to the category, through K,
 * whether any child matched, and hands the query to children that implement QueryHighlighter.
 * Entries that are not categories are left alone, and an empty query passes true for every child
 * and clears each highlighter's query.
 */
package app.zalbemex;

import android.text.TextUtils;

import androidx.appcompat.widget.SearchView;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceScreen;

import com.samsung.android.sm.dev.ManageActivity;

import java.util.Locale;
import java.util.regex.Pattern;

public final class PreferenceSearchListener implements SearchView.OnQueryTextListener {

    public final ManageActivity manageActivity;

    public PreferenceSearchListener(ManageActivity manageActivity) {
        this.manageActivity = manageActivity;
    }

    @Override
    public final boolean onQueryTextChange(String query) {
        PreferenceFragmentCompat fragment = this.manageActivity.manageFragment;

        // Before a ManageFragment has attached, there is nothing to filter and the call returns
        // false at once.
        if (fragment != null) {
            String body;
            if (query == null) {
                body = "";
            } else {
                // E.g. "  Battery " becomes "battery"; a null query counts as empty.
                body = query.trim().toLowerCase(Locale.getDefault());
            }
            boolean isEmpty = body.isEmpty();

            PreferenceScreen screen = fragment.b.g;
            int outerCount = screen.o0.size();
            
            for (int i = 0; i < outerCount; i++) {
                PreferenceScreen screen2 = fragment.b.g;
                Preference preference = screen2.Q(i);
                
                if (preference instanceof PreferenceCategory) {
                    PreferenceCategory category = (PreferenceCategory) preference;
                    boolean foundMatch = false;
                    // A category with no children never sets foundMatch, so it receives false even
                    // for an empty query.
                    int innerCount = category.o0.size();
                    
                    if (innerCount > 0) {
                        for (int j = 0; j < innerCount; j++) {
                            Preference child = category.Q(j);
                            if (isEmpty) {
                                if (child instanceof QueryHighlighter) {
                                    QueryHighlighter highlighter = (QueryHighlighter) child;
                                    highlighter.setQuery("");
                                }
                                child.K(true);
                                foundMatch = true;
                            } else {
                                boolean matched = false;
                                CharSequence title = child.w;
                                CharSequence summary = child.l();
                                // Pattern.quote keeps characters such as "." or "+" literal, so
                                // with the surrounding ".*" this is a substring test; "(?s)" lets "."
                                // cross line breaks in a multi-line title or summary.
                                String pattern = "(?s).*" + Pattern.quote(body) + ".*";
                                
                                // Title and summary are lower-cased with the default locale, like
                                // the query, so e.g. "Battery usage" becomes "battery usage" and
                                // matches "battery"; an empty or null text never matches.
                                if (!TextUtils.isEmpty(title) && title.toString().toLowerCase(Locale.getDefault()).matches(pattern)) {
                                    matched = true;
                                }
                                if (!TextUtils.isEmpty(summary) && summary.toString().toLowerCase(Locale.getDefault()).matches(pattern)) {
                                    matched = true;
                                }
                                
                                // Non-matching highlighters get an empty string, so the query from
                                // an earlier search is replaced.
                                String queryStr = matched ? body : "";
                                
                                if (child instanceof QueryHighlighter) {
                                    QueryHighlighter highlighter2 = (QueryHighlighter) child;
                                    highlighter2.setQuery(queryStr);
                                }
                                if (matched) {
                                    // On a match, the child's current title and summary are passed
                                    // back through J and H.
                                    child.J(title);
                                    child.H(summary);
                                }
                                
                                child.K(matched);
                                
                                // Once any child matches, foundMatch stays true for the rest of
                                // the category.
                                if (matched || foundMatch) {
                                    foundMatch = true;
                                }
                            }
                        }
                    }
                    preference.K(foundMatch);
                }
            }
        }
        // Returning false leaves the SearchView's default handling of the change in place, and
        // submit is likewise not consumed.
        return false;
    }

    @Override
    public final boolean onQueryTextSubmit(String newQueryText) {
        return false;
    }
}
