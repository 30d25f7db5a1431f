package com.samsung.android.sm.common.util;

import android.content.Context;

import com.samsung.android.sm.common.AppVersionPrefs;

/** The app's stored states under the name the security notice's callers use. */
public class EulaPrefs extends AppVersionPrefs {
    public EulaPrefs(Context context) {
        super(context);
    }
}
