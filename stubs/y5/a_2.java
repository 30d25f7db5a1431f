// Stand-in for AndroidX SQLite SupportSQLiteOpenHelper.Factory (short name a_2 in y5): makes the open helper for a
// configuration.
package y5;

public interface a_2 {
    b_2 a(com.google.android.material.internal.a_2 configuration);
}
