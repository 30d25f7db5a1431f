package securitystate

import antimalware.ModuleState

/** A result the security modules publish: a result [code] and the modules' [moduleState]. */
class BridgeResult(@JvmField val code: Int, @JvmField val moduleState: ModuleState?)
