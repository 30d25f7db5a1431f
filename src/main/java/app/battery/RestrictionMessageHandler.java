/*
 * Runs on the controller's worker looper. For each AppUsageRequest it asks the controller's
 * restrictionManager whether the app is background-restricted, caches a RestrictedEntry under the
 * same packageName_count key that showRestrictionState reads, and then hands the request to the
 * controller's uiHandler.
 */
package app.battery;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.samsung.android.sdhms.SemAppRestrictionManager;
import com.samsung.android.sm.battery.entity.AppUsageEntity;

public final class RestrictionMessageHandler extends Handler {
    public final RestrictionController controller;

    public RestrictionMessageHandler(RestrictionController controller, Looper looper) {
        super(looper);
        this.controller = controller;
    }

    @Override
    public final void handleMessage(Message msg) {
        AppUsageRequest appRequest = (AppUsageRequest) msg.obj;
        AppUsageEntity appUsageEntity = appRequest.entity;

        ((SemAppRestrictionManager) controller.restrictionManager).canRestrict(0, appUsageEntity.getPkgUid().packageName, appUsageEntity.getCount());
        boolean restricted = controller.restrictionManager.isBackgroundRestricted(appUsageEntity.getCount(), appUsageEntity.getPkgUid().packageName);

        RestrictedEntry restrictedEntry = new RestrictedEntry();
        String key = appUsageEntity.getPkgUid().packageName + "_" + appUsageEntity.getCount();

        // Only a background-restricted app is cached, so only it turns orange.
        if (restricted) {
            controller.restrictedMap.put(key, restrictedEntry);
        }
        // The request is forwarded whether or not an entry was cached, so the UI side sees a reply
        // for every lookup.
        controller.uiHandler.obtainMessage(0, appRequest).sendToTarget();
    }
}
