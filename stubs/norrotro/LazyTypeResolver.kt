// Stand-in for kotlin-reflect's LazyJavaTypeResolver (as norrotro.LazyTypeResolver): the resolver of Java types
// made for one resolver context (c) with the type variables in scope (typeParameterResolver).
package norrotro

class LazyTypeResolver(val c: Any, val typeParameterResolver: TypeParameterResolver)
