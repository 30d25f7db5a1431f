/*
 * Applies the "dc-app-restriction-6a2d" policy. Clear calls registerPolicy on the store. Update
 * parses the stored text into a RestrictionPolicy. A false master switch saves an empty package
 * list. Otherwise, only when the version is strictly higher than the saved one, it lifts
 * background restrictions on excluded packages that were restricted for an automatic reason. It
 * then saves the package list and the new version.
 */
package com.samsung.android.sm.external.scpm.restriction;

import android.content.Intent;
import android.util.Log;

import power.AppPowerHelper;
import apppower.PackageUidResolver;

import com.samsung.android.sdhms.SemAppRestrictionManager;
import com.samsung.android.sm.common.utils.AppRestrictUtil;
import com.samsung.android.util.SemLog;

import debug.test.TestPreferenceHandler;

import base.NamedIntentService;

import java.util.ArrayList;
import java.util.Iterator;

import restrictionparser.RestrictionPolicyParser;

import app.ui.RestrictionPolicy;

import app.policy.RestrictionPolicyStore;

import dashboard.status.StatusPresenter;

import platform.ButtonStateUtils;

public class ScpmRestrictionService extends NamedIntentService {
    public ScpmRestrictionService mContext;
    public StatusPresenter policyStore;

    public ScpmRestrictionService() {
        super("ScpmRestrictionService");
    }

    @Override
    public final void onHandleIntent(Intent intent) {
        if (intent != null) {
            if (this.mContext == null) {
                this.mContext = this;
            }
            if (this.policyStore == null) {
                this.policyStore = new StatusPresenter(this.mContext, "dc-app-restriction-6a2d");
            }
            SemLog.d("ScpmRestrictionService", "action:" + intent.getAction());
            if ("com.samsung.android.sm.ACTION_SCPM_RESTRICTION_CLEAR_SERVICE".equals(intent.getAction())) {
                this.policyStore.registerPolicy();
                return;
            }
            if ("com.samsung.android.sm.ACTION_SCPM_RESTRICTION_UPDATE_SERVICE".equals(intent.getAction())) {
                RestrictionPolicy policy = RestrictionPolicyParser.parse(this.policyStore.getScpmData());
                RestrictionPolicyStore policyStore2 = new RestrictionPolicyStore(this.mContext);
                // With the switch off, the package list is emptied but "policy_version" is left
                // unchanged, so turning the switch back on with the same version does not pass the
                // check below.
                if (!policy.masterSwitch) {
                    Log.i("ScpmRestrictionService", "MasterSwitch is false");
                    policyStore2.savePackages(new ArrayList<>());
                    return;
                }
                int newPolicyVersion = policy.version;
                SemLog.i("ScpmRestrictionService", "version:" + newPolicyVersion);
                // The saved version defaults to 0 and must be strictly exceeded. For example,
                // saved 3 with incoming 3 does nothing, and incoming 4 applies; a policy with
                // version 0 or less never applies on a fresh install.
                int previousVersion = policyStore2.prefs.getInt("policy_version", 0);
                SemLog.i("ScpmRestrictionService", "update policy version:" + newPolicyVersion + ", " + previousVersion);
                new TestPreferenceHandler(this.mContext).saveDump("ScpmRestrictionService", "version:" + newPolicyVersion + ", savedVersion:" + previousVersion, System.currentTimeMillis());
                if (newPolicyVersion > previousVersion) {
                    ArrayList<String> excludedPackages = (ArrayList) policy.excludeDeepSleepPackages;
                    Log.i("ScpmRestrictionService", "excludeDeepSleepPackageList size:" + excludedPackages.size());
                    AppRestrictUtil restrictUtil = new AppRestrictUtil(this.mContext);
                    Iterator<String> it2 = excludedPackages.iterator();
                    while (it2.hasNext()) {
                        String packageName = it2.next();
                        try {
                            // The uid is resolved for the current user from
                            // ButtonStateUtils.getUserId().
                            int uid = PackageUidResolver.resolveUid(this.mContext, packageName, ButtonStateUtils.getUserId());
                            if (restrictUtil.isBackgroundRestricted(uid, packageName)) {
                                SemAppRestrictionManager.RestrictionInfo restrictionInfo = restrictUtil.getRestrictionInfo(0, packageName, uid);
                                String reason = null;
                                if (restrictionInfo != null) {
                                    reason = restrictionInfo.getReason();
                                }
                                // A missing restriction info or reason counts as non-automatic, so
                                // the restriction is left in place.
                                boolean automaticReason = false;
                                if (reason != null) {
                                    automaticReason = AppPowerHelper.isAutomaticReason(reason);
                                }
                                if (automaticReason) {
                                    // The logged value is whatever restrict returns for this call
                                    // with the arguments 0, 0 and true.
                                    Log.i("ScpmRestrictionService", "released:" + restrictUtil.restrict(0, 0, true, packageName, uid) + ", uniqueId:" + uid + ", pkg:" + packageName);
                                } else {
                                    Log.i("ScpmRestrictionService", "AutomaticallyReason is false");
                                }
                            }
                        } catch (Exception e) {
                            Log.w("ScpmRestrictionService", "releaseDeepSleepForExcludedPackages error pkg:" + packageName, e);
                        }
                    }
                    // The package list is saved before the version, and both are written only
                    // inside the newer-version branch.
                    policyStore2.savePackages((ArrayList) policy.packages);
                    policyStore2.editor.putInt("policy_version", newPolicyVersion).apply();
                }
            }
        }
    }
}
