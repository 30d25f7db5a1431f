/*
 * Lets a caller holding this Binder object reach the StorageFileNodeUninstallService it was built
 * with through service.
 */
package app.listeners;

import android.os.Binder;

import com.samsung.android.sm.score.service.StorageFileNodeUninstallService;

public final class UninstallBinder extends Binder {
    public final StorageFileNodeUninstallService service;

    public UninstallBinder(StorageFileNodeUninstallService s) {
        super();
        service = s;
    }
}
