// Stand-in for kotlin-reflect's NoLookupLocation (as lookup.LookupSource): who looks a name up.
package lookup

enum class LookupSource {
    FROM_REFLECTION
}
