package policy;

import android.os.Handler;

import java.lang.ref.Reference;
import java.util.ArrayList;

/**
 * What the local policy dialog's later steps need once the user chose: the dialog's handler, the
 * context and progress bar (held weakly), the dialog, whether the local policy is applied, and the
 * listener that finishes the dialog.
 */
public final class PolicyInChinaHolder {
    public Handler handler;
    public Reference contextRef;
    public Object dialog;
    public boolean applyPolicy;
    public Object listener;
    public Reference progressBarRef;

    /**
     * An anomaly report as the notification service reads it from its intent: the packages and,
     * index for index, their uids, anomaly types, automatic restrictions and reasons, and whether
     * only apps of the current user's profiles count.
     */
    public ArrayList packageNames;
    public ArrayList uids;
    public ArrayList anomalyTypes;
    public ArrayList autoRestrictions;
    public ArrayList reasons;
    public boolean filterForCurrentUserProfiles;

    /** The callback told when an item of the list it holds changed. */
    public Object callback;
}
