// Stand-in for the junk-cleaning SDK's authorization step: turns the configured code into the
// authorization handed to setClearModule. The code is passed on as it is; the module decides.
package com.qihoo360.a.a;

import android.content.Context;

public final class a {
    private a() {
    }

    public static String a(Context context, Object functionManager, String authorizationCode) {
        return authorizationCode;
    }
}
