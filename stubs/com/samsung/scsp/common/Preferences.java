// Stand-in for the cloud SDK's preference store: the SharedPreferences its typed items read and
// write.
package com.samsung.scsp.common;

import android.content.SharedPreferences;

public class Preferences {
    public final SharedPreferences sharedPreferences;

    public Preferences(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }
}
