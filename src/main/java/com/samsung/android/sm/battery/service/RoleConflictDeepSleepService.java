/*
 * Handles one action by releasing deep sleep through RoleDeepSleepManager and then restricting
 * again only those packages from its candidate list that are also system contacts role candidates.
 * A null intent or any other action is logged and ignored. Any exception from these steps is
 * caught and logged, so the intent never ends the worker with an error.
 */
package com.samsung.android.sm.battery.service;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import base.NamedIntentService;

import com.samsung.android.util.SemLog;

import app.deepsleep.RoleDeepSleepManager;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

public class RoleConflictDeepSleepService extends NamedIntentService {
    
    private static final String TAG = "RoleConflictDeepSleepService";
    
    public RoleConflictDeepSleepService() {
        super(RoleConflictDeepSleepService.class.getSimpleName());
    }
    
    @Override
    public void onHandleIntent(Intent intent) {
        if (intent == null) {
            Log.w(TAG, "intent is null");
            return;
        }
        
        if (!"com.samsung.android.sm.ACTION_ROLE_CONFLICT_DEEP_SLEEP_SERVICE".equals(intent.getAction())) {
            Log.w(TAG, "Unknown action: " + intent.getAction());
            return;
        }
        
        SemLog.i(TAG, "onHandleIntent - start releaseDeepSleepForSystemContactsRoleCandidates");
        
        Context context = getApplicationContext();
        try {
            final RoleDeepSleepManager roleDeepSleepManager = new RoleDeepSleepManager(context, false);
            
            // mCandidateApps is read only after this call, so the release must run first for the
            // list below to reflect it.
            roleDeepSleepManager.releaseDeepSleep(false);
            
            final List<String> releasedPkgs = roleDeepSleepManager.mCandidateApps;
            
            final List<String> systemContactsCandidates =
                    RoleDeepSleepManager.getSystemContactsCandidates();
            // Intersection example: a candidate list [a, b, c] and system contacts candidates [b,
            // d] give [b]; when either list is empty the shared empty list is used without
            // streaming, and that empty list is still passed to restrictRoleCandidates.
            final List<String> pkgs =
                    systemContactsCandidates.isEmpty() || releasedPkgs.isEmpty() ? Collections.EMPTY_LIST
                            : releasedPkgs.stream()
                                    .filter(systemContactsCandidates::contains)
                                    .collect(Collectors.toList());
            roleDeepSleepManager.restrictRoleCandidates(pkgs);
            
            SemLog.i(TAG, "releaseDeepSleepForSystemContactsRoleCandidates completed successfully");
        } catch (Exception e) {
            Log.e(TAG, "Error while releasing deep sleep for system contacts role candidates", e);
        }
    }
}
