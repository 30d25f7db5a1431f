// Stand-in for kotlin-reflect's JvmClassName: the internal JVM name of a class ("java/util/List").
package jvmtypes

import names.ClassIdRef

object JvmClassName {
    @JvmStatic
    fun internalNameOf(classId: ClassIdRef): String = classId.fqName.replace('.', '/')
}
