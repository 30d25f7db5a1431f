/*
 * Switch preference screen row with search highlighting. setQuery stores the query, and
 * highlightMatch reapplies it to the title and summary views after each superclass update of that
 * text and on every bind in s. The title view captured in s is also what t hands to the keyboard
 * helper when hiding the soft keyboard.
 */
package com.samsung.android.sm.dev;

import android.content.Context;
import android.widget.TextView;

import androidx.preference.PreferenceViewHolder;
import androidx.preference.SeslSwitchPreferenceScreen;

import app.keyboard.InputMethodUtils;

import app.testmenu.QueryHighlighter;

public class DCSeslSwitchPreferenceScreen extends SeslSwitchPreferenceScreen implements QueryHighlighter {
    public String key = "";
    public TextView titleView;
    public TextView summaryView;

    public DCSeslSwitchPreferenceScreen(Context context) {
        super(context);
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
        // Passes the title view from the latest bind, which is still null if no bind has happened.
        InputMethodUtils.hideKeyboard(a, titleView);
    }
}
