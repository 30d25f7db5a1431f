/*
 * Gives an edit-text preference row search highlighting. setQuery stores the query in key, and
 * highlightMatch from QueryHighlighter applies it to the title and summary views. This happens
 * after the superclass handles each new title or summary, and again each time a row is bound in s.
 * The two view fields stay null until s has run once.
 */
package com.samsung.android.sm.dev;

import android.content.Context;
import android.widget.TextView;

import androidx.preference.EditTextPreference;
import androidx.preference.PreferenceViewHolder;

import app.testmenu.QueryHighlighter;

public class DCEditTextPreference extends EditTextPreference implements QueryHighlighter {
    public String key = "";
    public TextView titleView;
    public TextView summaryView;

    public DCEditTextPreference(Context context) {
        super(context, null);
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

        // The views are looked up on every bind, so the fields always hold the views of the row
        // bound most recently.
        titleView = (TextView) holder.findViewById(android.R.id.title);
        summaryView = (TextView) holder.findViewById(android.R.id.summary);
        highlightMatch(titleView, w);
        highlightMatch(summaryView, l());
    }

}
