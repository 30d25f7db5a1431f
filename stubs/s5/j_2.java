// Stand-in for AndroidX Room RoomSQLiteQuery as called under its short name j_2 (package s5): c acquires a query
// of sql with a number of arguments; v binds SQL NULL, d and g a string, j a long (1-based index); d() and e()
// release it. The statement and its arguments are held as a RoomQuery, which the database runs.
package s5;

public final class j_2 {
    public final RoomQuery query;

    private j_2(RoomQuery query) {
        this.query = query;
    }

    public static j_2 c(int argCount, String sql) {
        return new j_2(RoomQuery.acquire(argCount, sql));
    }

    public void v(int index) {
        query.bindNull(index);
    }

    public void d(int index, String value) {
        query.bindString(index, value);
    }

    public void g(int index, String value) {
        query.bindString(index, value);
    }

    public void j(int index, long value) {
        query.bindString(index, String.valueOf(value));
    }

    public void d() {
        query.release();
    }

    public void e() {
        query.release();
    }
}
