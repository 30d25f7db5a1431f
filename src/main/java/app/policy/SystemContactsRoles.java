package app.policy;

import android.app.role.RoleManager;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The apps that hold the system contacts role, by uid: the anomaly filters leave them alone. */
public final class SystemContactsRoles {
    private static final String ROLE_SYSTEM_CONTACTS = "android.app.role.SYSTEM_CONTACTS";

    private SystemContactsRoles() {
    }

    /** The uids of the role's holders; none when the device has no role manager or no holder. */
    public static Set<Integer> getRoleHolderUids(Context context) {
        Set<Integer> uids = new HashSet<>();
        RoleManager roleManager = context.getSystemService(RoleManager.class);
        if (roleManager == null) {
            return uids;
        }
        List<String> holders = roleManager.getRoleHolders(ROLE_SYSTEM_CONTACTS);
        PackageManager pm = context.getPackageManager();
        for (String packageName : holders) {
            try {
                uids.add(pm.getPackageUid(packageName, 0));
            } catch (PackageManager.NameNotFoundException e) {
                // A holder that is no longer installed has no uid.
            }
        }
        return uids;
    }
}
