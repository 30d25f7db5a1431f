// Stand-in for AndroidX Room RoomSQLiteQuery as called under the name RoomQuery (package s5): an SQL statement with
// its bound arguments.
package s5;

public final class RoomQuery {
    public final String sql;
    public final String[] args;

    private RoomQuery(String sql, int argCount) {
        this.sql = sql;
        this.args = new String[argCount];
    }

    /** acquire: a query of {@code sql} taking {@code argCount} arguments. */
    public static RoomQuery acquire(int argCount, String sql) {
        return new RoomQuery(sql, argCount);
    }

    /** Hands the query back; nothing is pooled here. */
    public void release() {
    }

    /** Binds SQL NULL to the 1-based argument {@code index}. */
    public void bindNull(int index) {
        args[index - 1] = null;
    }

    /** Binds {@code value} to the 1-based argument {@code index}. */
    public void bindString(int index, String value) {
        args[index - 1] = value;
    }
}
