// Stand-in for the routines SDK's callback that hands an asynchronous answer (a result Bundle) back
// to the call blocked on it.
package com.samsung.android.sdk.routines.v3.internal;

import android.os.Bundle;

public interface ResumeCallback {
    void resume(Bundle result);
}
