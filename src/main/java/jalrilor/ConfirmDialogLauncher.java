package jalrilor;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.samsung.android.sm.ram.ui.jalrilor.JalriLorActivity;
import com.samsung.android.util.SemLog;

public final class ConfirmDialogLauncher implements WidgetContext {
    public final JalriLorActivity activity;

    public ConfirmDialogLauncher(JalriLorActivity activity) {
        this.activity = activity;
    }

    /**
     * Called with the size the user confirmed. Opens the turn-on dialog for that size.
     */
    @Override
    public final void onConfirmed(int newValue) {
        SemLog.i("DC.JalriLorActivity", "createSwitchChangeDialog onConfirmed");
        JalriLorActivity jalriLorActivity = this.activity;
        // Once the activity is finishing, no fragment is shown. The event is only logged.
        if (jalriLorActivity.isFinishing()) {
            StringBuilder sb = new StringBuilder();
            sb.append("isFinishing ");
            sb.append(jalriLorActivity.isFinishing());
            sb.append(". Ignore onConfirmed event");
            SemLog.i("DC.JalriLorActivity", sb.toString());
            return;
        }
        // Any fragment already under this tag goes through a transaction before the new one is
        // shown under the same tag.
        Fragment findFragmentByTag = jalriLorActivity.getSupportFragmentManager().findFragmentByTag("DC.JalriLorActivity");
        if (findFragmentByTag != null) {
            FragmentManager supportFragmentManager = jalriLorActivity.getSupportFragmentManager();
            supportFragmentManager.getClass();
            BackStackRecord transaction = new BackStackRecord(supportFragmentManager);
            transaction.l(findFragmentByTag);
            transaction.h(true, true);
        }
        JalriLorDialogFragment jalriLorDialogFragment = new JalriLorDialogFragment();
        // Kind 0 with the fragment as owner makes createDialog build a JalriLorTurnOnDialog for
        // newValue.
        jalriLorDialogFragment.setDialogFactory(new DialogCommand(newValue, 0, jalriLorDialogFragment));
        jalriLorDialogFragment.show(jalriLorActivity.getSupportFragmentManager(), "DC.JalriLorActivity");
    }
}
