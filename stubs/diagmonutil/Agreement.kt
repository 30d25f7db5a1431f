// Stand-in for the diagnostics-reporting SDK's agreement: the type of terms the user agreed to.
package diagmonutil

class Agreement(@JvmField val type: String?)
