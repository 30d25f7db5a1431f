/*
 * Switch preference row with search highlighting. The query held in key is reapplied through
 * highlightMatch to the summary after H, to the title after J, and to both after each bind in s.
 * The title and summary views are also captured during that bind.
 */
package com.samsung.android.sm.dev;

import android.content.Context;
import android.widget.TextView;

import androidx.preference.PreferenceViewHolder;
import androidx.preference.SwitchPreference;

import app.keyboard.InputMethodUtils;

import app.testmenu.QueryHighlighter;

public class DCSwitchPreference extends SwitchPreference implements QueryHighlighter {
    public String key = "";
    public TextView titleView;
    public TextView summaryView;

    public DCSwitchPreference(Context context) {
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

        titleView = (TextView) holder.findViewById(android.R.id.title);
        summaryView = (TextView) holder.findViewById(android.R.id.summary);
        highlightMatch(titleView, w);
        highlightMatch(summaryView, l());
    }

    @Override
    public final void t() {
        // Runs the superclass step first, then hides the soft keyboard using the title view saved
        // by the latest bind, which is null before any bind.
        super.t();
        InputMethodUtils.hideKeyboard(a, titleView);
    }
}
