package optimize;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

/** The page that shows the result of an optimization: the result rows its observer hands it. */
public class OptimizeResultFragment extends Fragment {
    /** The result rows last observed; null until the first result. */
    public ArrayList<?> data;

    public static void applyData(OptimizeResultFragment fragment, ArrayList<?> data) {
        fragment.data = data;
    }
}
