package app.policy;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The downloaded app restriction policy as last applied: its version ("policy_version") and the
 * packages it names, kept in the "pref_dc_scpm_restriction" preferences (packages one a line).
 */
public class RestrictionPolicyStore {
    public final SharedPreferences prefs;
    public final SharedPreferences.Editor editor;

    public RestrictionPolicyStore(Context context) {
        this.prefs = context.getSharedPreferences("pref_dc_scpm_restriction", Context.MODE_PRIVATE);
        this.editor = prefs.edit();
    }

    public void savePackages(ArrayList<String> packages) {
        editor.putString("packages", String.join("\n", packages)).apply();
    }

    public ArrayList<String> getPackageList() {
        String packages = prefs.getString("packages", "");
        ArrayList<String> list = new ArrayList<>();
        if (!packages.isEmpty()) {
            list.addAll(Arrays.asList(packages.split("\n")));
        }
        return list;
    }
}
