/*
 * Hands out job scheduler ids from a counter stored in the preference table and keeps them within
 * minId to maxId inclusive. A missing value counts as 0.
 */
package app.work3;

import androidx.work.impl.WorkDatabase;

import java.util.concurrent.Callable;

import anomaly.display.Preference2;
import app.glance.ViewHolderDelegate;

public final class NextJobSchedulerIdCallable implements Callable
{
    public final ViewHolderDelegate databaseHolder;

    public final int minId;
    public final int maxId;

    public NextJobSchedulerIdCallable(ViewHolderDelegate databaseHolder, int minId, int maxId)
    {
        this.databaseHolder = databaseHolder;
        this.minId = minId;
        this.maxId = maxId;
    }

    @Override
    public final Object call()
    {
        // The holder's target must be a WorkDatabase.
        WorkDatabase workDatabase = (WorkDatabase) this.databaseHolder.target;
        Long l=workDatabase.preferenceDao().getLongValue("next_job_scheduler_id");

        int i = 0;
        if (l!= null)
        {
            i = l.intValue();
        }

        // The stored next id wraps around to 0 after Integer.MAX_VALUE
        int j = 0;

        if (i!= Integer.MAX_VALUE)
        {
            j = i + 1;
        }

        workDatabase.preferenceDao().insertPreference(new Preference2("next_job_scheduler_id", (long) j));

        // For a range of 0 to 10: a stored 5 stores 6 and returns 5. A stored 12 first stores 13,
        // then, being out of range, stores 1 and returns 0.
        if (minId <= i && i <= this.maxId)
        {
            j = i;
        }
        else
        {
            // Out of range: hand out minId and continue after it
            workDatabase.preferenceDao().insertPreference(new Preference2("next_job_scheduler_id", (long) (this.minId + 1)));
            j = this.minId;
        }

        return j;
    }
}
