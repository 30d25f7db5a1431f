package jalrilor;

import android.content.DialogInterface;
import android.util.Log;

import basedialog.BaseDialog;

/**
 * kind 0 only logs, and kind 1 forwards to JalriLorTurnOnDialog.onCanceled. Any other kind ignores
 * the cancel. The dialog argument is not kept.
 */
public final class DialogCancelHandler implements DialogInterface.OnCancelListener {
    public final int kind;

    public DialogCancelHandler(BaseDialog dialog, int kind) {
        this.kind = kind;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        switch (this.kind) {
            case 0:
                Log.d("JalriLorOnDialog", "Negative");
                return;
            case 1:
                JalriLorTurnOnDialog.Companion.logNegativeClick();
                return;
            default:
                return;
        }
    }

    /**
     * Kind 2 makes cancel a no-op.
     */
    public DialogCancelHandler() {
        this.kind = 2;
    }
}
