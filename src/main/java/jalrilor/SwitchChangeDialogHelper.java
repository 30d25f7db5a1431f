/*
 * Opens the confirmation dialog once a size is confirmed in the switch-change flow. It does
 * nothing while the activity is finishing. Otherwise any fragment already held under the tag
 * "DC.JalriLorActivity" is passed to a fragment transaction. A new JalriLorDialogFragment, backed
 * by a DialogCommand for the chosen value, is then shown under that same tag.
 */
package jalrilor;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.samsung.android.sm.ram.ui.jalrilor.JalriLorActivity;
import com.samsung.android.util.SemLog;

public final class SwitchChangeDialogHelper implements WidgetContext {
    public final JalriLorActivity activity;

    public SwitchChangeDialogHelper(JalriLorActivity activity) {
        this.activity = activity;
    }

    public final void showConfirmDialog(int value) {
        SemLog.i("DC.JalriLorActivity", "createSwitchChangeDialog onConfirmed");
        JalriLorActivity activity = this.activity;
        // A finishing activity cannot safely host a new fragment, so the event is logged and
        // dropped.
        if (activity.isFinishing()) {
            SemLog.i("DC.JalriLorActivity", "isFinishing " + activity.isFinishing() + ". Ignore onConfirmed event");
            return;
        }
        // The same tag is used for lookup and for show, so an existing dialog under it is handled
        // before the new one is added.
        Fragment existing = activity.getSupportFragmentManager().D("DC.JalriLorActivity");
        if (existing != null) {
            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
            androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(supportFragmentManager);
            transaction.l(existing);
            transaction.h(true, true);
        }
        JalriLorDialogFragment dialog = new JalriLorDialogFragment();
        // dialogBuilder is set before show so the fragment already has its provider when it builds
        // its dialog.
        dialog.dialogBuilder = new DialogCommand(value, 0, dialog);
        dialog.show(activity.getSupportFragmentManager(), "DC.JalriLorActivity");
    }

    /** A confirmed size opens the confirmation dialog for it. */
    @Override
    public final void onConfirmed(int size) {
        showConfirmDialog(size);
    }
}
