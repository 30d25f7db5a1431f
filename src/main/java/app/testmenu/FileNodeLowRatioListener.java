/*
 * Preference click handler that opens a FileNodeThresholdDialog for the storage test category it
 * was built with; showing the dialog needs an AppCompatActivity context.
 */
package app.testmenu;

import android.content.Context;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.preference.Preference;

public final class FileNodeLowRatioListener implements androidx.preference.p_2 {
    public final WelnetixStorageTestCategory host;

    public FileNodeLowRatioListener(WelnetixStorageTestCategory welnetixStorageTestCategory) {
        this.host = welnetixStorageTestCategory;
    }

    @Override // androidx.preference.p_2
    public boolean N(Preference preference) {
        // The preference's context must be an AppCompatActivity to reach a support
        // FragmentManager.
        Context context = preference.a;
        WelnetixStorageTestCategory welnetixStorageTestCategory = this.host;
        try {
            FragmentManager supportFragmentManager = ((AppCompatActivity) context).getSupportFragmentManager();
            FileNodeThresholdDialog fileNodeThresholdDialog = new FileNodeThresholdDialog();
            // The dialog gets its own listener over the same host category.
            fileNodeThresholdDialog.holder = new FileNodeLowRatioListener(welnetixStorageTestCategory);
            fileNodeThresholdDialog.show(supportFragmentManager, "FileNodeLowRatioDialog");
            return true;
        } catch (ClassCastException e) {
            Toast.makeText(context, "Cannot show dialog: not in AppCompatActivity", Toast.LENGTH_SHORT).show();
            return true;
        }
    }
}
