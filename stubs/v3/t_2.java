// Stand-in for AndroidX LifecycleService under the short package and name one version of the code uses.
package v3;

import androidx.lifecycle.LifecycleService;

public class t_2 extends LifecycleService {
    public t_2() {
    }
}
