package aidl;

import android.os.IInterface;

/**
 * The account service's binder interface: SaServiceProxy is the remote side's client,
 * SaServiceStub the local side. Callers reach the calls through SaServiceProxy.
 */
public interface SaServiceInterface extends IInterface {
}
