package app.zalbemex;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.samsung.android.lool.R;

import app.performance.PrefsHelper;

/**
 * The device test section's choice of the file node low ratio amplifier. A tapped entry is stored as
 * "key_file_node_full_test_ratio"; the stored value defaults to 95.
 */
public class LowNodeThresholdDialogFragment extends DialogFragment {
    /** The click listener of the section that opened this dialog; none until it is set. */
    public FileNodeDialogClickListener prefsHolder;

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        PrefsHelper prefs = PrefsHelper.getInstance(requireContext());
        String[] labels = {"99", "98", "95", "90", "85"};
        String current = String.valueOf(prefs.prefs.getInt("key_file_node_full_test_ratio", 95));
        int checkedItem = 0;
        for (int i = 0; i < labels.length; i++) {
            if (labels[i].equals(current)) {
                checkedItem = i;
            }
        }
        return new AlertDialog.Builder(requireContext())
                .setTitle("Low Node Threshold Amplifier")
                .setSingleChoiceItems(labels, checkedItem, (dialog, which) -> {
                    String s = labels[which];
                    SharedPreferences.Editor editor = prefs.editor;
                    editor.putInt("key_file_node_full_test_ratio", Integer.parseInt(s));
                    editor.apply();
                    Toast.makeText(requireContext(), "Ratio file node low amplify to " + s, Toast.LENGTH_SHORT).show();
                })
                .setNegativeButton(R.string.ok, (dialog, which) -> dialog.dismiss())
                .create();
    }
}
