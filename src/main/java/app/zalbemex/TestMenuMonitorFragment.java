package app.zalbemex;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.samsung.android.lool.R;

/** The test menu monitor, shown as a dialog over the test menu. */
public class TestMenuMonitorFragment extends DialogFragment {
    public static final String TAG = "TestMenuMonitorFragment";

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.sc_test_menu_monitor_title)
                .setMessage(R.string.sc_test_menu_monitor_summary)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }

    /** Shows this monitor over activity; a null activity shows nothing. */
    public void startFromTestMenu(FragmentActivity activity) {
        if (activity == null) {
            return;
        }
        show(activity.getSupportFragmentManager(), TAG);
    }
}
