// Stand-in for the short-named Glance image helper d0_2 (n6): H tells whether an image is decorative (no content
// description on it), as o0.i_2.E does; d and g are the analytics SDK's debug and warning logs under the same short name;
// O is Room's query helper; a is WorkManager's default worker creation.
package n6

object d0_2 {
    /** Room's DBUtil.query under this short name: runs the query on the database and returns its cursor. */
    @JvmStatic
    fun O(db: androidx.work.impl.WorkDatabase, query: s5.j_2, maybeCopy: Boolean): android.database.Cursor =
        db.m(query.query)

    @JvmStatic
    fun H(image: z2.j_2): Boolean = o0.i_2.E(image)

    /** The analytics SDK's warning log. */
    @JvmStatic
    fun g(message: String) {
        android.util.Log.w("SamsungAnalytics605083", message)
    }

    /** The analytics SDK's debug log. */
    @JvmStatic
    fun d(message: String) {
        android.util.Log.d("SamsungAnalytics605083", message)
    }

    /** WorkerFactory's default creation: builds the named worker through its (Context, WorkerParameters)
     * constructor, or gives null when it can't be built. */
    @JvmStatic
    fun a(context: android.content.Context, className: String, params: androidx.work.WorkerParameters): androidx.work.ListenableWorker? =
        try {
            Class.forName(className).asSubclass(androidx.work.ListenableWorker::class.java)
                .getConstructor(android.content.Context::class.java, androidx.work.WorkerParameters::class.java)
                .newInstance(context, params)
        } catch (e: Exception) {
            android.util.Log.e("WM-WorkerFactory", "Could not instantiate " + className, e)
            null
        }
}
