package ram;

import androidx.fragment.app.Fragment;

import memory.MemoryIndexResult;

/** The memory detail page: it keeps the memory index result its observer hands it. */
public class RamDetailFragment extends Fragment {
    /** The memory index last observed; null until the first result. */
    public MemoryIndexResult indexResult;

    public static void onIndexedValue(RamDetailFragment fragment, MemoryIndexResult result) {
        fragment.indexResult = result;
    }
}
