package app.model;

import com.samsung.android.sm.core.data.PkgUid;

import java.util.ArrayList;

public final class PackageListModel {
    /**
     * Starts as an empty list of packages, so it is never null after construction.
     */
    public ArrayList<PkgUid> items = new ArrayList<>();
}
