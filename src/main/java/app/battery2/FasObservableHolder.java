/*
 * Holds the one static FasUpdateObservable used by the restriction update paths.
 */
package app.battery2;

public abstract class FasObservableHolder {
    public static final FasUpdateObservable observable = new FasUpdateObservable();
}
