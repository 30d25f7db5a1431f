// Stand-in for the diagnostics-reporting SDK's server domains: the log server's address, empty until a received
// policy sets it.
package policyapi

enum class Domain {
    DLS;

    @JvmField
    var url: String = ""
}
