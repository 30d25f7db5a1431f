// Stand-in for AndroidX LifecycleOwner under the short package and name one version of the code uses; every
// LifecycleOwner is one.
package v3;

import androidx.lifecycle.Lifecycle;

public interface q_2 {
    Lifecycle getLifecycle();
}
