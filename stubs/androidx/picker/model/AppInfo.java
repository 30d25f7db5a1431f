// Stand-in for the SESL app picker's AppInfo: an app entry (package, activity, user).
package androidx.picker.model;

import java.util.Objects;

public class AppInfo {
    public final String packageName;
    public final String activityName;
    public final int user;
    /** Package, activity and user under their short names. */
    public final String a;
    public final String b;
    public final int c;

    public AppInfo(String packageName, String activityName, int user) {
        this.packageName = packageName;
        this.activityName = activityName == null ? "" : activityName;
        this.user = user;
        this.a = packageName;
        this.b = this.activityName;
        this.c = user;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getActivityName() {
        return activityName;
    }

    public int getUser() {
        return user;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof AppInfo)) {
            return false;
        }
        AppInfo other = (AppInfo) o;
        return user == other.user && Objects.equals(packageName, other.packageName) && Objects.equals(activityName, other.activityName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(packageName, activityName, user);
    }

    @Override
    public String toString() {
        return "AppInfo(packageName=" + packageName + ", activityName=" + activityName + ", user=" + user + ")";
    }
}
