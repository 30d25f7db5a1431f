/*
 * Plain preference row with search highlighting. The query kept by setQuery is applied through
 * highlightMatch to the title and summary views whenever the superclass receives new title or
 * summary text, and whenever a row is bound in s. s also stores the bound views, and t later uses
 * the stored title view to hide the soft keyboard.
 */
package com.samsung.android.sm.dev;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import app.keyboard.InputMethodUtils;

import app.testmenu.QueryHighlighter;

public class DCPreference extends Preference implements QueryHighlighter {
    public String key = "";
    public TextView titleView;
    public TextView summaryView;

    public DCPreference(Context context, AttributeSet set, int i, int i2) {
        super(context, set, i, i2);
    }

    @Override
    public final void H(CharSequence text) {
        super.H(text);
        highlightMatch(summaryView, text);
    }

    @Override
    public final void J(CharSequence text) {
        super.J(text);
        highlightMatch(titleView, text);
    }

    @Override
    public final Context getContext() {
        return a;
    }

    @Override
    public final void setQuery(String str) {
        this.key = str;
    }

    @Override
    public final String getQuery() {
        return key;
    }

    @Override
    public final void s(PreferenceViewHolder holder) {
        super.s(holder);

        // These are refreshed on each bind, so they point at the last bound row's views; they are
        // null before the first bind.
        titleView = (TextView) holder.findViewById(android.R.id.title);
        summaryView = (TextView) holder.findViewById(android.R.id.summary);
        highlightMatch(titleView, w);
        highlightMatch(summaryView, l());
    }

    @Override
    public final void t() {
        InputMethodUtils.hideKeyboard(a, titleView);
    }

    public DCPreference(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * Passes 0 as the fourth argument, so this form goes through the four-argument constructor
     * above.
     */
    public DCPreference(Context context, AttributeSet attributeSet, int i) {
        this(context, attributeSet, i, 0);
    }

    public DCPreference(Context context) {
        super(context, null);
    }
}
