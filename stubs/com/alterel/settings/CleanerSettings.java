// Stand-in for the cleaning SDK's client settings: the id and key a client registers with.
package com.alterel.settings;

import android.content.Context;

public class CleanerSettings {
    public final Context context;
    public final String id;
    public final String key;

    public CleanerSettings(Context context, String id, String key) {
        this.context = context;
        this.id = id;
        this.key = key;
    }
}
