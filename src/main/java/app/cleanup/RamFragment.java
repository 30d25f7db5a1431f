package app.cleanup;

import androidx.fragment.app.Fragment;

import memory.MemoryIndexResult;

/** The memory page: it keeps the memory index result its observer hands it. */
public class RamFragment extends Fragment {
    /** The memory index last observed; null until the first result. */
    public MemoryIndexResult indexResult;

    public static void onIndexedValue(RamFragment fragment, MemoryIndexResult result) {
        fragment.indexResult = result;
    }
}
