/*
 * Receives the binding to the account service and drives the request from there. On connect it
 * marks the helper bound and wraps the binder as a service interface. It then registers a new
 * SaCallback with a client id and this package name, and keeps the returned token on the helper.
 * With a token it asks the helper to send the request. Any failure along the way reports "FAIL"
 * and unbinds, and a disconnect reports "FAIL" and clears the helper's state.
 */
package welratia.stubupdate;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.samsung.android.util.SemLog;

import aidl.SaServiceInterface;
import aidl.SaServiceProxy;
import aidl.SaServiceStub;

import app.compat.DcFeatureConfig;

public final class SamsungAccountConnection implements ServiceConnection {
    public final SamsungAccountHelper owner;

    public SamsungAccountConnection(SamsungAccountHelper owner) {
        this.owner = owner;
    }

    @Override // android.content.ServiceConnection
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        SamsungAccountHelper owner = this.owner;
        owner.isBound = true;
        // The old service and token are cleared first, so a failed registration below leaves the
        // token empty and leads to FAIL.
        owner.samsungAccountService = null;
        owner.requestToken = null;
        if (binder != null) {
            int i = SaServiceStub.DEFAULT_FLAG;
            IInterface iInterface = binder.queryLocalInterface("com.msc.sa.aidl.ISAService");
            // A binder from another process has no local interface, so calls go through a proxy
            // that holds the raw binder.
            if (iInterface == null || !(iInterface instanceof SaServiceInterface)) {
                SaServiceProxy saServiceProxy = new SaServiceProxy();
                saServiceProxy.remote = binder;
                owner.samsungAccountService = saServiceProxy;
            } else {
                owner.samsungAccountService = (SaServiceInterface) iInterface;
            }
            try {
                String s = DcFeatureConfig.isPropertyEnabled("sep.lite") ? "YOUR_SA_CLIENT_ID_LITE" : "YOUR_SA_CLIENT_ID";
                owner.requestToken = ((SaServiceProxy) owner.samsungAccountService).exchangeString(s, owner.context.getPackageName(), new SaCallback(owner));
                SemLog.d("DC.about.sam", "reg : " + owner.requestToken);
            } catch (RemoteException e) {
                Log.w("DC.about.sam", "err", e);
            }
        }
        if (!TextUtils.isEmpty(owner.requestToken) && owner.requestAuthToken()) {
            return;
        }
        owner.resultListener.dispatchText("FAIL");
        owner.unbind();
    }

    @Override // android.content.ServiceConnection
    public final void onServiceDisconnected(ComponentName name) {
        SamsungAccountHelper owner = this.owner;
        owner.resultListener.dispatchText("FAIL");
        owner.resetState();
    }
}
