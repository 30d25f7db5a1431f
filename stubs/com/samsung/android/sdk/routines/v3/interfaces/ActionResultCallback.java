// Stand-in for the routines SDK's callback that reports a performed action's result.
package com.samsung.android.sdk.routines.v3.interfaces;

import com.samsung.android.sdk.routines.v3.data.ActionResult;

public interface ActionResultCallback {
    void actionFinished(ActionResult result);
}
