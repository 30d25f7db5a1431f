package app.testmenu;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import androidx.preference.Preference;

import app.performance.PrefsHelper;

import com.samsung.android.util.SemLog;

/**
 * The storage test category's file node detection rows: kind 1 records /data as full of file
 * nodes, kind 2 as not full, in the state the file node check keeps.
 */
public final class StorageTestClickListener implements Preference.OnPreferenceClickListener {
    public final WelnetixStorageTestCategory host;
    public final Context context;
    public final int kind;

    public StorageTestClickListener(WelnetixStorageTestCategory host, Context context, int kind) {
        this.host = host;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        boolean full = kind == 1;
        SemLog.i("DC.StorageTest", "file node full detection test: " + full);
        SharedPreferences.Editor editor = PrefsHelper.getInstance(context).editor;
        editor.putBoolean("key_is_file_node_full", full);
        editor.apply();
        Toast.makeText(context, full ? "File node full" : "File node not full", Toast.LENGTH_SHORT).show();
        return true;
    }
}
