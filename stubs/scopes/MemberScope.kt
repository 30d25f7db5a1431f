// Stand-in for kotlin-reflect's MemberScope: the classifiers a scope declares, found by name.
package scopes

import lookup.LookupSource
import names.SimpleName

interface MemberScope {
    fun findClassifier(name: SimpleName, source: LookupSource): Any?
}
