package app.cleanup;

import android.app.ActivityManager;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.samsung.android.sm.core.data.AppData;
import com.samsung.android.sm.core.data.PkgUid;

import java.util.ArrayList;
import java.util.HashSet;

import memory.MemoryIndexResult;

/**
 * The memory page: it keeps the memory index result its observer hands it, and the apps whose
 * rows the user toggled.
 */
public class RamFragment extends Fragment implements SelectionListener {
    /** The context the page was attached with; null before it is attached. */
    public Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Optimizes the apps the user confirmed: their background processes are stopped, and they
     * leave the toggled apps.
     */
    public void optimizeApps(ArrayList apps) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (Object item : apps) {
            AppData app = (AppData) item;
            am.killBackgroundProcesses(app.packageName);
            toggledApps.remove(app.getPkgUid());
        }
    }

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
