// Stand-in for AndroidX OnContextAvailableListener under the short package and name one version of the code uses:
// told when an activity's context becomes available.
package d;

import android.content.Context;

public interface b_2 {
    void onContextAvailable(Context context);
}
