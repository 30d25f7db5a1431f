// Stand-in for AndroidX SQLite SupportSQLiteOpenHelper (short name b_2 in y5): an open helper, as a factory hands
// it out (z5.f_2 is the framework one).
package y5;

public interface b_2 {
}
