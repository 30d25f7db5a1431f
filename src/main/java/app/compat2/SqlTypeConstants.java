/*
 * Holds SQL date and timestamp type handles and three adapters, set in the static initializer only
 * when java.sql.Date can be loaded; otherwise SQL_AVAILABLE is false and every other field is set
 * to null, so callers should check that flag first.
 */
package app.compat2;

import java.sql.Date;
import java.sql.Timestamp;

import r9.a_2;

public abstract class SqlTypeConstants {
    public static final boolean SQL_AVAILABLE;
    public static u9.b_2 SQL_DATE_TYPE;
    public static u9.b_2 SQL_TIMESTAMP_TYPE;
    public static a_2 dateAdapter;
    public static a_2 timeAdapter;
    public static a_2 timestampAdapter;

    static {
        boolean z;
        try {
            Class.forName("java.sql.Date");
            z = true;
        } catch (ClassNotFoundException unused) {
            z = false;
        }
        SQL_AVAILABLE = z;
        if (z) {
            SQL_DATE_TYPE = new u9.b_2(Date.class, 0);
            SQL_TIMESTAMP_TYPE = new u9.b_2(Timestamp.class, 1);
            dateAdapter = u9.a_2.c;
            timeAdapter = u9.a_2.d;
            timestampAdapter = u9.a_2.e;
        } else {
            SQL_DATE_TYPE = null;
            SQL_TIMESTAMP_TYPE = null;
            dateAdapter = null;
            timeAdapter = null;
            timestampAdapter = null;
        }
    }
}
