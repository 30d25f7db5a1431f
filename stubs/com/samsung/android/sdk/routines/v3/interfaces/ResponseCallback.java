// Stand-in for the routines SDK's callback that carries one answer back to the routines app.
package com.samsung.android.sdk.routines.v3.interfaces;

public interface ResponseCallback {
    void setResponse(Object response);
}
