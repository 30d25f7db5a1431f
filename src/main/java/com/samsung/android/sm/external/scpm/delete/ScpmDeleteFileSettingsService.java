/*
 * Applies a delete-file policy to files under /data/log/. Each handled intent must first pass a
 * user.owner property check, then reuses one StatusPresenter tied to the
 * dc-delete-file-settings-d3b2 policy. The clear action only calls registerPolicy on it. The
 * update action decrypts and parses two policy lists, a local one read through readLogFile and a
 * server one from getScpmData, and picks one of them. For every entry it resolves a path under
 * /data/log/, skips paths that escape that folder, and deletes the file when its length reaches
 * the entry's fileSize.
 */
package com.samsung.android.sm.external.scpm.delete;

import android.content.Intent;
import android.util.Log;

import com.samsung.android.util.SemLog;

import arrays.ArrayUtils;

import app.glance2.DatabaseFileUtil;

import base.NamedIntentService;

import app.maintenance.PolicyParser;

import policy.PolicyData;

import app.velmelin.utils.VelmelinUtils;

import dashboard.status.StatusPresenter;

import app.compat.DcFeatureConfig;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class ScpmDeleteFileSettingsService extends NamedIntentService {
    /**
     * Both fields start null and are filled on the first intent that passes the owner check, then
     * reused by later intents handled by the same instance.
     */
    public ScpmDeleteFileSettingsService service;
    public StatusPresenter policyManager;

    public ScpmDeleteFileSettingsService() {
        super("ScpmDeleteFileSettingsService");
    }

    @Override
    public final void onHandleIntent(Intent intent) {
        if (intent != null && DcFeatureConfig.isPropertyEnabled("user.owner")) {
            if (this.service == null) {
                this.service = this;
            }
            if (this.policyManager == null) {
                this.policyManager = new StatusPresenter(this.service, "dc-delete-file-settings-d3b2");
            }
            String action = intent.getAction();
            SemLog.d("ScpmDeleteFileSettingsService", "action:" + action);
            // The clear and update actions are exclusive; any other action is only logged.
            if ("com.samsung.android.sm.ACTION_SCPM_DELETE_FILE_SETTINGS_CLEAR_SERVICE".equals(action)) {
                this.policyManager.registerPolicy();
                return;
            }
            if ("com.samsung.android.sm.ACTION_SCPM_DELETE_FILE_SETTINGS_UPDATE_SERVICE".equals(action)) {
                String decryptPayload = VelmelinUtils.decryptPayload(VelmelinUtils.readLogFile(this.service));
                ArrayList<PolicyData> arrayList = new PolicyParser(this.service).parse(decryptPayload);
                // The server list goes through the same decryptPayload and PolicyParser steps as
                // the local one.
                String scpmData = VelmelinUtils.decryptPayload(this.policyManager.getScpmData());
                ArrayList<PolicyData> arrayList2 = new PolicyParser(this.service).parse(scpmData);
                ArrayList<PolicyData> latestPolicyData;
                // Server data is only used when local data exists; without local data nothing is deleted
                if (arrayList.isEmpty()) {
                    Log.i("ScpmDeleteFileSettingsService", "localPolicyData is null");
                    latestPolicyData = null;
                } else if (arrayList2.isEmpty()) {
                    Log.i("ScpmDeleteFileSettingsService", "serverPolicyData is null");
                    latestPolicyData = arrayList;
                } else {
                    latestPolicyData = arrayList2;
                }
                if (latestPolicyData != null) {
                    for (PolicyData policyData : latestPolicyData) {
                        Log.d("ScpmDeleteFileSettingsService", "latestPolicyData:" + policyData.version + ", " + policyData.filePath + ", " + policyData.fileSize);
                        String filePath = policyData.filePath;
                        long sizeThreshold = policyData.fileSize;
                        // path is derived from /data/log/ and the entry's filePath, and it must
                        // then pass isInsideLogFolder; otherwise the entry is only logged and
                        // skipped.
                        String path = com.samsung.android.rubin.sdk.module.fence.a_2.k("/data/log/", filePath);
                        if (!isInsideLogFolder(path)) {
                            Log.w("FileDeleter", "skip path outside /data/log/ : " + path);
                            continue;
                        }
                        Log.i("FileDeleter", "deleteFile : " + path);
                        File file = new File(path);
                        // File.length() is 0 for a missing file, so such a file reaches deleteFile
                        // only when fileSize is 0 or less. Example: a fileSize of 1024 deletes a
                        // 2048-byte file, but only logs "path, 500" for a 500-byte one.
                        if (file.length() >= sizeThreshold) {
                            DatabaseFileUtil.deleteFile(path);
                        } else {
                            Log.i("FileDeleter", ArrayUtils.startBuilder(path, ", ").append(file.length()).toString());
                        }
                    }
                    // Returning here keeps the "latestPolicyData is null" log for the case with no
                    // local entries.
                    return;
                }
                SemLog.d("ScpmDeleteFileSettingsService", "latestPolicyData is null");
            }
        }
    }

    /**
     * Compares canonical paths, so ".." segments and symbolic links are resolved first:
     * "/data/log/../system/x" becomes "/data/system/x" and fails. Requiring the base plus a
     * separator rejects the folder itself and siblings such as "/data/logs/x". An IOException
     * during resolution counts as outside.
     */
    private static boolean isInsideLogFolder(String path) {
        try {
            String base = new File("/data/log/").getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            return target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }
}
