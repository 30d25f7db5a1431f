// Stand-in for AndroidX ViewTreeLifecycleOwner under the package one version of the code uses (see
// v3.ViewTreeLifecycle).
package viewmodel;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;

public final class ViewTreeLifecycle {
    private ViewTreeLifecycle() {
    }

    public static LifecycleOwner findOwner(View view) {
        return v3.ViewTreeLifecycle.findOwner(view);
    }
}
