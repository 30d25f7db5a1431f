// Stand-in for a library's table of weakly held entries (as cache.ReferenceTable): the slots, each a reference or
// null, whose cleared references arrive on the queue kept beside it.
package cache

import java.lang.ref.Reference

class ReferenceTable(@JvmField var entries: Array<Reference<*>?>)
