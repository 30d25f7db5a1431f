// Stand-in for AndroidX Room's RoomSQLiteQuery as called under coroutines.SqlQuery: an SQL statement and the
// arguments bound to its placeholders (none bound means none passed).
package coroutines

class SqlQuery(val sql: String, val argCount: Int) {
    val args: Array<String?> = arrayOfNulls(argCount)

    fun bindString(index: Int, value: String?) {
        args[index - 1] = value
    }

    /** The bound arguments, or null when none was bound. */
    fun boundArgs(): Array<String?>? = if (args.all { it == null }) null else args
}
