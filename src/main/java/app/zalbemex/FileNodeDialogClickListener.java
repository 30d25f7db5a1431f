/*
 * Preference click handler that opens a LowNodeThresholdDialogFragment over the preference's
 * activity. The dialog gets a new listener bound to the same DeviceTestCategory.
 */
package app.zalbemex;

import android.content.Context;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.preference.Preference;

public final class FileNodeDialogClickListener implements Preference.OnPreferenceClickListener {

    public final DeviceTestCategory owner;

    public FileNodeDialogClickListener(DeviceTestCategory owner) {
        this.owner = owner;
    }

    @Override // androidx.preference.Preference.OnPreferenceClickListener
    public boolean onPreferenceClick(Preference preference) {
        Context context = preference.a;
        DeviceTestCategory owner = this.owner;
        try {
            // The cast fails when the context is not an AppCompatActivity. That case is caught
            // below and a short toast is shown instead of the dialog.
            AppCompatActivity activity = (AppCompatActivity) context;
            FragmentManager fm = activity.getSupportFragmentManager();
            LowNodeThresholdDialogFragment dialog = new LowNodeThresholdDialogFragment();
            dialog.prefsHolder = new FileNodeDialogClickListener(owner);
            dialog.show(fm, "FileNodeLowRatioDialog");
        } catch (ClassCastException e) {
            Toast.makeText(context, "Cannot show dialog: not in AppCompatActivity", Toast.LENGTH_SHORT).show();
        }
        // True marks the click as handled whether or not the dialog appeared.
        return true;
    }
}
