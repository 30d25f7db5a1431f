/*
 * Receives scan callbacks and turns them into ScanRepository state and forwarded intents. Progress
 * calls go to notifyNext, which keeps the reported percentage from going backwards, stores it
 * through the repository's state holder and forwards a progress intent. The finish call sets
 * allCompleted and lets the repository decide whether the whole scan is over. Package checks look
 * the package up through the context that PkgUtils holds for pkgUid.uid.
 */
package security.scan;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import com.samsung.android.sm.core.data.PkgUid;
import com.samsung.android.util.SemLog;

import app.analytics.ValueUtils;
import app.data.model.PackageUidInfo;
import app.data.model.UidConfigEntry;
import malware.ScanCallback;
import app.util.PkgUtils;

import v3.y_2;

public final class ScanListener implements ScanCallback, scan.ScanController {
    public final ScanRepository repository;

    public ScanListener(ScanRepository repository) {
        this.repository = repository;
    }

    /**
     * Returns false for a null pkgUid, when no context exists for that uid, or when the package
     * manager throws NameNotFoundException; the lookup result itself is only used as an existence
     * test.
     */
    public final boolean isInstalled(PkgUid pkgUid) {
        if (pkgUid != null) {
            String packageName = pkgUid.packageName;
            PkgUtils pkgUtils = new PkgUtils(this.repository.context);
            int userId = pkgUid.uid;
            pkgUtils.ensureContext(userId, packageName);
            Context context = pkgUtils.getContexts().get(userId);
            if (context != null) {
                try {
                    context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA);
                    return true;
                } catch (PackageManager.NameNotFoundException e) {
                    Log.w("SecurityScanRepo", "err", e);
                }
            }
        }
        return false;
    }

    public final void notifyAllCompleted() {
        SemLog.i("SecurityScanRepo", "notifyAllCompleted()");
        // This is one of the two flags notifyScanFinished needs; the other, scanCompleted, is set
        // by ServiceStatusReceiver.
        repository.allCompleted = true;
        ScanRepository.notifyScanFinished(this.repository);
    }

    public final void notifyNext(int percent, PkgUid pkgUid) {
        ScanRepository scanRepo = this.repository;
        y_2 state = scanRepo.stateHolder;
        int currentProgress = ((UidConfigEntry) state.d()).info.state;

        ValueUtils.logInfo(currentProgress, percent,
                "notifyNext currentPercent ", " percent ", "SecurityScanRepo");

        // The percentage never drops: if the stored state is 40 and a callback reports 35, then 40
        // is stored and sent again.
        if (percent < currentProgress) {
            percent = currentProgress;
        }

        PackageUidInfo info = new PackageUidInfo();
        info.pkgUid = pkgUid;
        info.state = percent;
        // The entry passed to i() has code 3 and carries the package together with the clamped
        // percentage.
        state.i(new UidConfigEntry(3, info));

        Intent intent = new Intent();
        intent.setAction("com.samsung.android.sm.security.ACTION_SCAN_PROGRESS_ONGOING");
        // The intent carries the same clamped value under the percentage extra.
        intent.putExtra("percentage", percent);
        scanRepo.sendIntent(intent);
    }

    @Override
    public final void scanPackage(int percent, PkgUid pkgUid) {
        notifyNext(percent, pkgUid);
    }

    @Override
    public final boolean isValidPackage(PkgUid pkgUid) {
        return isInstalled(pkgUid);
    }

    @Override
    public final void finish() {
        notifyAllCompleted();
    }
}
