// Stand-in for kotlin-reflect's visitor of the @Metadata string arrays d1 (slot 0) and d2 (slot 1).
package header

import visitor.ArrayVisitor

class HeaderArrayVisitor(@JvmField val owner: Any?, @JvmField val slot: Int) : ArrayVisitor
