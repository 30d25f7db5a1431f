package callback;

import android.app.Activity;
import android.content.DialogInterface;

/** Cancelling a security terms dialog closes the activity it was shown for (target). */
public final class EulaCancelListener implements DialogInterface.OnCancelListener {
    public final Object target;
    public final int kind;

    public EulaCancelListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (this.target instanceof Activity) {
            ((Activity) this.target).finish();
        }
    }
}
