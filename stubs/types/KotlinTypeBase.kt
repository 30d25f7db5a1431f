// Stand-in for kotlin-reflect's KotlinType base (as types.KotlinTypeBase).
package types

import typemodel.KotlinTypeRef

interface KotlinTypeBase : KotlinTypeRef
