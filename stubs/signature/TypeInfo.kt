// Stand-in for kotlin-reflect's type enhancement info (as signature.TypeInfo): the nullability and mutability
// qualifiers a predefined Java method gets for one type, by position in the type.
package signature

class TypeInfo(val qualifiers: Map<Int, Any?>)
