// Stand-in for Room's DBUtil (as shared.DbQueries): runs a prepared query on a database.
package shared;

import android.database.Cursor;

import androidx.work.impl.WorkDatabase;

import s5.RoomQuery;

public final class DbQueries {
    private DbQueries() {
    }

    /** The cursor over the query's rows; the rows are read straight from the database, not copied. */
    public static Cursor query(WorkDatabase database, RoomQuery query, boolean maybeCopy) {
        return database.m(query);
    }
}
