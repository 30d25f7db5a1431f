// Stand-in for AndroidX OnBackPressedDispatcherOwner: anything that has an OnBackPressedDispatcher.
package androidx.activity;

import androidx.lifecycle.LifecycleOwner;

public interface OnBackPressedDispatcherOwner extends LifecycleOwner {
    OnBackPressedDispatcher getOnBackPressedDispatcher();
}
