package welratia.scpm;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import com.samsung.android.sm.history.data.AppIssueHistoryData;

import issuehistory.CareReportHistoryDao;
import issuehistory.SdhmsHistoryDao;
import v3.HistoryResult;

import scpm.ScpmPolicyClient;
import util.common.CommonUtils;

/**
 * One policy of the policy service, by its id: registers the app with the service and reads the
 * policy file it keeps. Without the service (or before registering) there is no policy data.
 */
public final class DcScpmHelper {
    private static final String TAG = "DcScpmHelper";

    public final Context context;
    public final String policyId;

    /** Kind 6: the care report's history store (its issue history and the alreto history) and the list it publishes. */
    public final int kind;
    public Object careReportHistoryDao;
    public Object holder;
    public Object sdhmsHistoryDao;
    public Object primary;

    public DcScpmHelper(Context context, String policyId) {
        this.context = context;
        this.policyId = policyId;
        this.kind = 0;
    }

    public DcScpmHelper(Context context, int kind) {
        this.context = context;
        this.policyId = null;
        this.kind = kind;
        CareReportHistoryDao dao = new CareReportHistoryDao(context);
        this.careReportHistoryDao = dao;
        this.holder = dao;
        SdhmsHistoryDao sdhmsDao = new SdhmsHistoryDao();
        sdhmsDao.context = context;
        sdhmsDao.resolver = context.getContentResolver();
        this.sdhmsHistoryDao = sdhmsDao;
        this.primary = new HistoryResult();
    }

    /** The apps the care report tells of: every deep-sleep issue in the history, newest first. */
    public ArrayList<AppIssueHistoryData> collectCodes() {
        return (ArrayList<AppIssueHistoryData>) ((CareReportHistoryDao) this.careReportHistoryDao).getAppIssueHistory(1008).getValue();
    }

    /** Registers with the policy service; the token it answers is kept for reading policies. */
    public void registerWithScpm() {
        new ScpmPolicyClient(context).register();
    }

    /** The policy text, or null when the service has none for this app. */
    public String getPolicyData() {
        String token = CommonUtils.getStoredToken(context);
        if (token == null) {
            Log.i(TAG, "getPolicyData: not registered, " + policyId);
            return null;
        }
        Uri uri = Uri.parse("content://com.samsung.android.scpm.policy/" + token + "/" + policyId);
        try (ParcelFileDescriptor pfd = context.getContentResolver().openFileDescriptor(uri, "r")) {
            if (pfd == null) {
                return null;
            }
            try (InputStream in = new FileInputStream(pfd.getFileDescriptor())) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int read;
                while ((read = in.read(buffer)) > 0) {
                    out.write(buffer, 0, read);
                }
                return new String(out.toByteArray(), StandardCharsets.UTF_8);
            }
        } catch (Throwable th) {
            Log.w(TAG, "getPolicyData failed: " + policyId + " " + th.getMessage());
            return null;
        }
    }
}
