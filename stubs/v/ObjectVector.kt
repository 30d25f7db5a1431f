// Stand-in name for Compose runtime's MutableVector (vector.ObjectVector) as called under v.ObjectVector.
package v

typealias ObjectVector = vector.ObjectVector
