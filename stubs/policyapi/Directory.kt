// Stand-in for the diagnostics-reporting SDK's server directories: the log upload paths, empty until a received
// policy sets them.
package policyapi

enum class Directory {
    DLS_DIR,
    DLS_DIR_BAT;

    @JvmField
    var path: String = ""
}
