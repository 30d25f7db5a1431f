// Stand-in for WorkManager's getInstance as called in package o6 (WorkManager impl's short package; m_2.U).
package o6;

import android.content.Context;

import androidx.work.WorkManager;

public final class m_2 {
    private m_2() {
    }

    public static WorkManager U(Context context) {
        return WorkManager.getInstance(context);
    }

    public static WorkManager getInstance(Context context) {
        return U(context);
    }
}
