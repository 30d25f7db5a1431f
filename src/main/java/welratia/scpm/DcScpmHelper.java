package welratia.scpm;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import com.samsung.android.sm.history.data.AppIssueHistoryData;

import issuehistory.CareReportHistoryDao;
import issuehistory.SdhmsHistoryDao;
import v3.HistoryResult;

import app.gradient.GradientHelper;
import app.textanim.TextAnimationController;
import scpm.ScpmPolicyClient;
import textanim.TextAnimator;
import util.common.CommonUtils;

/**
 * One policy of the policy service, by its id: registers the app with the service and reads the
 * policy file it keeps. Without the service (or before registering) there is no policy data.
 */
public final class DcScpmHelper implements TextAnimator, TextAnimationController {
    private static final String TAG = "DcScpmHelper";

    public final Context context;
    public final String policyId;

    /** Kind 6: the care report's history store (its issue history and the alreto history) and the list it publishes. */
    public final int kind;
    public Object careReportHistoryDao;
    public Object holder;
    public Object sdhmsHistoryDao;
    public Object primary;

    /**
     * Text role (kind 100): the group the text is shown in. Before the text is shown a caller may
     * set colors into primary (the text goes into one TextView, kept in secondary, with that
     * gradient) or into secondary (the text goes letter by letter into a row, kept in primary,
     * with that gradient across the row); with no colors the letters go into the row unpainted.
     */
    public ViewGroup container;
    public Object secondary;
    public Object text;
    private static final String TEXT_TAG = "DcScpmHelper.text";
    private final ArrayList<View> shownViews = new ArrayList<>();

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

    /** Whether the silent auto reset is switched on; the care report reloads when this changes. */
    public boolean isEnabled() {
        return app.analytics.util.RebootUtils.isSilentAutoResetEnabled(context);
    }

    /** The same as isEnabled: whether the silent auto reset is switched on. */
    public boolean isAutoResetDue() {
        return isEnabled();
    }

    /** Text role: shows texts in the given group (a row itself, or a group that gets one). */
    public DcScpmHelper(Context context, ViewGroup container) {
        this.context = context;
        this.policyId = null;
        this.kind = 100;
        this.container = container;
    }

    @Override
    public void setText(String text) {
        prepare(text);
        stop();
    }

    @Override
    public void updateText(String text) {
        prepare(text);
    }

    @Override
    public void startAnimation() {
        play();
    }

    @Override
    public void start(String text) {
        prepare(text);
        play();
    }

    @Override
    public void prepare(String text) {
        release();
        this.text = text;
        if (text == null || text.isEmpty()) {
            return;
        }
        if (primary instanceof int[]) {
            TextView textView = new TextView(context);
            textView.setText(text);
            textView.setTag(TEXT_TAG);
            container.addView(textView);
            shownViews.add(textView);
            secondary = textView;
            GradientHelper.applyTextGradient(textView, (int[]) primary);
        } else {
            LinearLayout row;
            if (container instanceof LinearLayout) {
                row = (LinearLayout) container;
            } else {
                row = new LinearLayout(context);
                row.setOrientation(LinearLayout.HORIZONTAL);
                row.setTag(TEXT_TAG);
                container.addView(row);
            }
            primary = row;
            for (int i = 0; i < text.length(); i = text.offsetByCodePoints(i, 1)) {
                TextView letter = new TextView(context);
                letter.setText(text.substring(i, text.offsetByCodePoints(i, 1)));
                letter.setTag(TEXT_TAG);
                row.addView(letter);
                shownViews.add(letter);
            }
            if (secondary instanceof int[]) {
                GradientHelper.applyLayoutGradient(row, text, (int[]) secondary);
            }
        }
        for (View view : shownViews) {
            view.setAlpha(0.0f);
        }
    }

    /** Fades the letters in one after another (a single text fades in as a whole). */
    @Override
    public void play() {
        for (int i = 0; i < shownViews.size(); i++) {
            shownViews.get(i).animate().alpha(1.0f).setStartDelay(i * 30L).setDuration(300L).start();
        }
    }

    @Override
    public void stop() {
        for (View view : shownViews) {
            view.animate().cancel();
            view.setAlpha(1.0f);
        }
    }

    /** Takes out the text views, also those an earlier helper left in the same group. */
    @Override
    public void release() {
        for (View view : shownViews) {
            view.animate().cancel();
        }
        shownViews.clear();
        for (int i = container.getChildCount() - 1; i >= 0; i--) {
            if (TEXT_TAG.equals(container.getChildAt(i).getTag())) {
                container.removeViewAt(i);
            }
        }
    }

    @Override
    public String getText() {
        return (String) text;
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
