package app.cleanup;

import androidx.fragment.app.Fragment;

import com.samsung.android.sm.core.data.PkgUid;

import java.util.HashSet;

import memory.MemoryIndexResult;

/**
 * The memory page: it keeps the memory index result its observer hands it, and the apps whose
 * rows the user toggled.
 */
public class RamFragment extends Fragment implements SelectionListener {
    /** The memory index last observed; null until the first result. */
    public MemoryIndexResult indexResult;

    public static void onIndexedValue(RamFragment fragment, MemoryIndexResult result) {
        fragment.indexResult = result;
    }

    /** The apps whose check boxes the user toggled; a second toggle takes an app out again. */
    public final HashSet<PkgUid> toggledApps = new HashSet<>();

    @Override
    public void onItemToggled(int position, PkgUid pkgUid) {
        if (!toggledApps.remove(pkgUid)) {
            toggledApps.add(pkgUid);
        }
    }
}
