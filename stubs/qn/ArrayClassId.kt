// Stand-in for kotlin-reflect's ClassLiteralValue (as qn.ArrayClassId): a class named by a class
// literal, with the number of array dimensions around it (int[][] is IntArray with one).
package qn

import names.ClassId

data class ArrayClassId(val classId: ClassId, val arrayNestedness: Int)
