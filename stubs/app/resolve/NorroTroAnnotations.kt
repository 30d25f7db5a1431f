// Stand-in for kotlin-reflect's LazyJavaAnnotations (as app.resolve.NorroTroAnnotations): the annotations of a
// Java element, read when asked for; isInherited marks annotations taken over from a supertype.
package app.resolve

import cn.AnnotationsOwner

class NorroTroAnnotations(
    @JvmField val context: Any?,
    @JvmField val annotationsOwner: AnnotationsOwner,
    @JvmField val isInherited: Boolean,
) {
    fun isEmpty(): Boolean = annotationsOwner.annotations.isEmpty()

    fun iterator(): Iterator<Any> = annotationsOwner.annotations.iterator()
}
