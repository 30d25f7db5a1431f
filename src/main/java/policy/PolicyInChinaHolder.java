package policy;

import android.os.Handler;

import java.lang.ref.Reference;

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
}
