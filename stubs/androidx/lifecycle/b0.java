// Stand-in for AndroidX ViewModelProviders as the code names it in one version (a short alias).
package androidx.lifecycle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public final class b0 {
    private b0() {
    }

    public static ViewModelProvider c(FragmentActivity activity) {
        return new ViewModelProvider(activity);
    }

    public static ViewModelProvider c(Fragment fragment) {
        return new ViewModelProvider(fragment);
    }
}
