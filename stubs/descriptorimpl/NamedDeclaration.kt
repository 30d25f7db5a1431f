// Stand-in for kotlin-reflect's Named (as descriptorimpl.NamedDeclaration): a declaration with a name.
package descriptorimpl

import names.AnnotationArgumentName

interface NamedDeclaration {
    fun getName(): AnnotationArgumentName
}
