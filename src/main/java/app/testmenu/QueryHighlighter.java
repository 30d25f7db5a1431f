/*
 * Default helper for views that show a search query: it writes text into a TextView with the first
 * match of the query colored and bold.
 */
package app.testmenu;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import com.samsung.android.lool.R;

import java.util.Locale;

public interface QueryHighlighter {
    Context getContext();

    String getQuery();

    void setQuery(String str);

    default void highlightMatch(TextView textView, CharSequence charSequence) {
        if (textView != null) {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            if (charSequence == null) {
                charSequence = "";
            }
            spannableStringBuilder.append((CharSequence) charSequence.toString());
            if (charSequence.length() != 0 && getQuery() != null) {
                // Only the text is lowercased, so the query must already be lowercase to match;
                // for the text "Battery Saver" and the query "sav", the match spans 8 to 11,
                // "Sav".
                String lowerCase = charSequence.toString().toLowerCase(Locale.getDefault());
                int iIndexOf = lowerCase.indexOf(getQuery());
                int length = getQuery().length() + iIndexOf;
                if (iIndexOf >= 0 && length >= 0) {
                    // The color needs a context; bold is applied even without one.
                    if (getContext() != null) {
                        spannableStringBuilder.setSpan(new ForegroundColorSpan(getContext().getColor(R.color.winset_list_sub_primary_color)), iIndexOf, length, 33);
                    }
                    spannableStringBuilder.setSpan(new StyleSpan(1), iIndexOf, length, 33);
                }
            }
            textView.setText(spannableStringBuilder);
        }
    }
}
