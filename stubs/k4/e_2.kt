// Stand-in for the app picker's view-data factory (short name e_2 in k4): how the app infos become view data, and the
// two steps it is built from.
package k4

class e_2(
    @JvmField val createAppInfoViewDatas: (Any?) -> Any?,
    @JvmField val first: (Any?) -> Any?,
    @JvmField val second: (Any?, Any?) -> Any?
)
