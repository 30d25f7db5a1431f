package com.samsung.android.sm.widgetapp;

import android.content.Context;

import app.glance.ViewHolderDelegate;
import widget.BaseWidgetUpdater;
import widget.Widget1x1View;

/** The one-cell optimize widget, drawn by Widget1x1View. */
public class SMWidgetOneButton extends ClassicWidgetProvider {
    @Override
    BaseWidgetUpdater createUpdater(Context context) {
        return new Widget1x1View(context, new ViewHolderDelegate(25));
    }
}
