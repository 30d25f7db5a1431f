package app.data;

import java.util.Objects;

/** An app row of a battery app list; two rows are the same app when package and uid match. */
public class AppItem extends ListItem {

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AppItem)) {
            return false;
        }
        AppItem other = (AppItem) obj;
        return uid == other.uid && Objects.equals(packageName, other.packageName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(packageName, uid);
    }
}
