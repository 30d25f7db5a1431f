// Stand-in for the key of kotlin-reflect's erased upper bound cache (as types.ErasureKey): a type parameter and the
// attributes it is erased under.
package types

import descriptors.PackageFragment
import typeattrs.ErasureAttributes

data class ErasureKey(val typeParameter: PackageFragment, val typeAttr: ErasureAttributes)
