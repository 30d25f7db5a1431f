/*
 * Provides highlightMatches, which always sets the given text on the TextView and styles the first
 * occurrence of getQuery() in it when there is one.
 */
package app.zalbemex;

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

    void setQuery(String query);

    default void highlightMatches(TextView textView, CharSequence fullText) {
        if (textView == null) {
            return;
        }

        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (fullText == null) {
            fullText = "";
        }
        // Copying through toString drops any spans the incoming text already had.
        builder.append(fullText.toString());

        // No highlighting needed for empty text or empty query
        if (fullText.length() == 0 || getQuery() == null) {
            textView.setText(builder);
            return;
        }
        // Only the text is lowercased, so matching ignores case only for a lowercase query; for
        // text "Battery" and query "bat", start is 0 and end is 3.
        int start = fullText.toString().toLowerCase(Locale.getDefault()).indexOf(getQuery());
        int end = getQuery().length() + start;
        if (start >= 0 && end >= 0) {
            // The color span needs the context, but the style span is applied even without one.
            if (this.getContext() != null) {
              builder.setSpan(new ForegroundColorSpan(this.getContext().getColor(R.color.winset_list_sub_primary_color)), start, end, 33);
            }
            builder.setSpan(new StyleSpan(1), start, end, 33);
        }
        textView.setText(builder);
    }
}
