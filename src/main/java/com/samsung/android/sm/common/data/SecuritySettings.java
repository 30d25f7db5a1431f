package com.samsung.android.sm.common.data;

import android.content.Context;

/** The security service's settings under the name some screens import (common.security.SecuritySettings). */
public class SecuritySettings extends com.samsung.android.sm.common.security.SecuritySettings {
    public SecuritySettings(Context context) {
        super(context);
    }
}
