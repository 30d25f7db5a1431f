package model;

/**
 * The app row that a restriction update carries: package name and uid, set through setters.
 */
public class AppPolicyItem extends app.data.AppItem {

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
