// Stand-in for kotlin-reflect's SubtypePathNode (as checker.SubtypePathNode): one step of a path from a type up to
// one of its supertypes.
package checker

import types.KotlinType

class SubtypePathNode(val type: KotlinType, val previous: SubtypePathNode?)
