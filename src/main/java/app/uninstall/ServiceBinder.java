/*
 * Binder holding the StorageFileNodeUninstallService instance passed in, for whoever receives this
 * binder.
 */
package app.uninstall;

import android.os.Binder;

import com.samsung.android.sm.score.service.StorageFileNodeUninstallService;

public final class ServiceBinder extends Binder {
    public final StorageFileNodeUninstallService service;

    public ServiceBinder(StorageFileNodeUninstallService service) {
        this.service = service;
    }
}
