package com.samsung.android.sm.widgetapp;

import android.content.Context;

import app.glance.ViewHolderDelegate;
import widget.BaseWidgetUpdater;
import widget.Widget4x1View;

/** The four-cell storage and memory widget, drawn by Widget4x1View. */
public class SMWidgetComplex extends ClassicWidgetProvider {
    @Override
    BaseWidgetUpdater createUpdater(Context context) {
        return new Widget4x1View(context, new ViewHolderDelegate(25));
    }
}
