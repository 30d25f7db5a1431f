// Stand-in for kotlin-reflect's MultiFieldValueClassRepresentation: the named fields of a value class.
package descriptors

class MultiFieldRepresentation(val pairs: List<Pair<Any?, Any?>>)
