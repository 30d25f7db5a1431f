// Stand-in for Glance's log prefix holder as called under the name crash.CrashUtils: glanceVersion starts the
// Glance log lines (the library version tag).
package crash

object CrashUtils {
    @JvmField
    var glanceVersion: String = "[,glance]"
}
