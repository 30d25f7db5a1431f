/*
 * Binder callback that keeps the account helper its service replies go to, registered under the
 * callback descriptor.
 */
package welratia.stubupdate;

public final class SaCallback extends SaResultHandler {
    public final SamsungAccountHelper owner;

    public SaCallback(SamsungAccountHelper samsungAccountHelper) {
        this.owner = samsungAccountHelper;
        attachInterface(this, "com.msc.sa.aidl.ISACallback");
    }
}
