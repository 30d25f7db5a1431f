/*
 * Button handler for a JalriLorUpdateDialog, chosen by kind. Kind 0 writes the owner's code to the
 * global setting ram_expand_size and then runs the dialog's positive action. Under a monkey test
 * it instead logs and dismisses the fragment. Any other kind runs the negative action.
 */
package jalrilor;

import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.provider.Settings;
import android.util.Log;

public final class JalriLorDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final JalriLorUpdateDialog owner;

    public JalriLorDialogClickListener(JalriLorUpdateDialog owner, int i) {
        this.kind = i;
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0:
                String str = "Block reboot operation for monkey test";
                JalriLorDialogFragment fragment = (JalriLorDialogFragment) this.owner.fragment;
                Context ctx = fragment.getContext();
                int code = this.owner.code;
                // getContext is null when the fragment is not attached; the write is then skipped
                // but the rest of the branch still runs.
                if (ctx != null) {
                    ContentResolver cr = ctx.getContentResolver();
                    Settings.Global.putInt(cr, "ram_expand_size", code);
                }
                // The setting is written before this check, so it is stored even during a monkey
                // run, where only positiveAction is skipped.
                if (ActivityManager.isUserAMonkey()) {
                    Log.w("DC.JalriLorUpdateDialog", str);
                    fragment.dismiss();
                } else {
                    JalriLorUpdateDialog dialog2 = this.owner;
                    dialog2.positiveAction();
                }
                break;
            default:
                this.owner.negativeAction();
                break;
        }
    }

}
