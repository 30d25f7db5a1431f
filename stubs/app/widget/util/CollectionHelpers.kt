// Stand-in for kotlin-reflect's scope list compaction as called under the name CollectionHelpers (package
// app.widget.util): the scopes of a list without the empty ones, chains opened one level.
package app.widget.util

import mo.ScopeList
import vn.AnimationScaleValue
import vn.ChainedScope
import vn.MemberScope

object CollectionHelpers {
    @JvmStatic
    fun compactScopes(scopes: List<MemberScope>): ScopeList {
        val list = ScopeList()
        for (scope in scopes) {
            if (scope === AnimationScaleValue.EMPTY) continue
            if (scope is ChainedScope) list.addAll(scope.scopes) else list.add(scope)
        }
        return list
    }
}
