// Stand-in for kotlin-reflect's RawTypeImpl (as javatypes.RawType): a raw Java type between its two bounds; it reads
// as its lower bound.
package javatypes

import types.KotlinType

class RawType(val lower: KotlinType, val upper: KotlinType) :
    KotlinType(lower.constructor, lower.arguments, lower.isMarkedNullable)
