/*
 * Holds the state of one account-service request, shared by the connection and the callback: the
 * bound flag, the service interface, the registration token and the id of the latest request. The
 * connection fills in the service and token on bind. requestAuthToken then sends a request asking
 * for "cc" under a fresh id, and the callback unbinds when a reply comes. unbind and resetState
 * return the fields to their empty state, so a later check starts over.
 */
package welratia.stubupdate;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.samsung.android.util.SemLog;

import java.util.Random;

import aidl.SaServiceInterface;
import aidl.SaServiceProxy;

import app.common.ui.CallbackDispatcher;

public final class SamsungAccountHelper {
    public final SamsungAccountConnection connection;
    public final Context context;
    public boolean isBound = false;
    public final CallbackDispatcher resultListener;
    public final Random random;
    public int requestId;
    public String requestToken;
    public SaServiceInterface samsungAccountService;

    public SamsungAccountHelper(Context context, CallbackDispatcher callbackDispatcher) {
        this.connection = new SamsungAccountConnection(this);
        this.context = context.getApplicationContext();
        this.resultListener = callbackDispatcher;
        this.random = new Random();
    }

    public final void resetState() {
        // Before the fields are dropped, the token is passed to the service's isEnabled, but only
        // when both service and token are set. A remote failure there is printed and the reset
        // still happens.
        if (this.samsungAccountService != null && !TextUtils.isEmpty(this.requestToken)) {
            try {
                SaServiceInterface service = this.samsungAccountService;
                String tkn = this.requestToken;
                ((SaServiceProxy) service).isEnabled(tkn);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        this.samsungAccountService = null;
        this.requestToken = null;
        this.isBound = false;
    }

    public final void unbind() {
        if (this.isBound) {
            SemLog.d("DC.about.sam", "unbindService");
            this.isBound = false;
        } else {
            SemLog.d("DC.about.sam", "unbindService. already unbinded");
        }
        try {
            // unbindService throws IllegalArgumentException when the connection is not bound, so
            // the exception is ignored and calling unbind twice is harmless.
            this.context.unbindService(this.connection);
        } catch (Exception unused) {
        }
        resetState();
    }

    public final boolean requestAuthToken() {
        Bundle bundle = new Bundle();
        bundle.putStringArray("additional", new String[]{"cc"});
        // nextInt(99999999) yields 0 to 99999998. A reply that carries an earlier id no longer
        // matches and is reported as FAIL.
        this.requestId = this.random.nextInt(99999999);
        boolean z = false;
        try {
            SaServiceInterface service = this.samsungAccountService;
            if (service != null) {
                SaServiceInterface service2 = this.samsungAccountService;
                String tkn2 = this.requestToken;
                if (((SaServiceProxy) service2).sendBundle(tkn2, this.requestId, bundle)) {
                    z = true;
                }
            }
        } catch (RemoteException e) {
            Log.w("DC.about.sam", "err", e);
        }
        SemLog.d("DC.about.sam", "request to SA " + this.requestId + " : " + z);
        return z;
    }
}
