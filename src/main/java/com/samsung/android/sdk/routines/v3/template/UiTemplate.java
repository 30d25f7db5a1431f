/*
 * Base holder for the templates: it wraps one Bundle that subclasses fill under these shared keys.
 * toBundle returns that same instance, so changes made through it change the template.
 */
package com.samsung.android.sdk.routines.v3.template;

import android.os.Bundle;

public class UiTemplate {
    public static final String KEY_DEFAULT_SELECTION = "default_selection";
    public static final String KEY_DESCRIPTION = "description";
    public static final String KEY_RADIO_ITEM_LIST = "radio_item_list";
    public static final String KEY_TITLE = "title";
    public final Bundle bundle;

    public UiTemplate(Bundle bundle) {
        this.bundle = bundle;
    }

    public static UiTemplate emptyContents() {
        return new UiTemplate(new Bundle());
    }

    public Bundle toBundle() {
        return this.bundle;
    }
}
