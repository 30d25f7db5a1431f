// Stand-in for kotlin-reflect's TypeTable (as app.excepted.ui.TypeList): the types a class's metadata refers to by
// index.
package app.excepted.ui

import protos.TypeProto

class TypeList(val types: List<TypeProto>)
