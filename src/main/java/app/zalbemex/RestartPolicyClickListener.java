/*
 * On click, fetches the device restart policy text through DcScpmHelper, converts it with
 * StorageUtils, and parses it with RestartSettingsParser. It then passes a report string to the
 * preference given at construction. The report holds the parsed level and three values from
 * RestartSettingsDatabase, or a failure line. Either report ends with the code passed in.
 */
package app.zalbemex;

import android.content.Context;
import android.text.TextUtils;

import androidx.preference.Preference;

import com.samsung.android.sm.dev.DCPreference;

import app.restart.RestartSettingsDatabase;
import app.restart.RestartSettingsParser;
import app.scan.ScanItem;
import app.storage.StorageUtils;
import welratia.scpm.DcScpmHelper;

public final class RestartPolicyClickListener implements Preference.OnPreferenceClickListener {

    public final Context context;
    public final DCPreference preference;
    /**
     * Only echoed after "NetStats:" in the report.
     */
    public final int code;

    public RestartPolicyClickListener(DebugIntentSender debugIntentSender, Context context, DCPreference dCPreference, int i) {
        this.context = context;
        this.preference = dCPreference;
        this.code = i;
    }

    @Override // androidx.preference.Preference.OnPreferenceClickListener
    public final boolean onPreferenceClick(Preference preference) {
        Context context = this.context;
        String policyByMdmAgent = new DcScpmHelper(context, "dc-device-restart-settings-vos-7d6f").getPolicyData();
        String policyData = StorageUtils.convert(policyByMdmAgent);
        ScanItem scanItem = null;
        // Empty text skips parsing and leaves scanItem null.
        if (!TextUtils.isEmpty(policyData)) {
            RestartSettingsParser parser = new RestartSettingsParser(context);
            scanItem = parser.parsePolicy(policyData);
        }
        StringBuilder sb = new StringBuilder();
        // A null scanItem comes from empty text or from the parser returning null, and either way
        // yields the failure report.
        if (scanItem == null) {
            sb.append("Failed to get policy data.\nNetStats:").append(this.code);
        } else {
            sb.append("Server policy:").append(scanItem.level);
            RestartSettingsDatabase restartSettingsDb = new RestartSettingsDatabase(context);
            sb.append("\nDB:");
            sb.append("Policy:").append(restartSettingsDb.getData(0, 0));
            // Slot 1 is shown as a boolean that is true only when the stored value equals 1.
            sb.append(", NeedRestart:").append(restartSettingsDb.getData(1, 0) == 1);
            sb.append(", Count:").append(restartSettingsDb.getData(2, Integer.MAX_VALUE));
            sb.append("\nNetStats:").append(this.code);
        }
        this.preference.H(sb.toString());
        // True marks the click as handled on both report paths.
        return true;
    }
}
