// Stand-in for Glance StartActivityAction (short name g_2): an action that starts an activity.
package a3;

import android.os.Bundle;

public interface g_2 extends a_2 {
    /** The activity options, or null. */
    Bundle a();

    f_2 getParameters();
}
