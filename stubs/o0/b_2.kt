// Stand-in for the short-named Glance log helper b_2 (o0): a is the prefix of the Glance widget log lines; H is
// Room's query helper under the same short name.
package o0

object b_2 {
    @JvmField
    val a: String = "GlanceAppWidget"

    /** Room's DBUtil.query under this short name: runs the query on the database and returns its cursor. */
    @JvmStatic
    fun H(db: androidx.work.impl.WorkDatabase, query: s5.j_2, maybeCopy: Boolean): android.database.Cursor =
        db.m(query.query)
}
