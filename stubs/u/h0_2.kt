// Stand-in for Compose runtime's source information of a group under the short name h0_2 (u): g gives the entries
// of the group at an index (null for the whole group).
package u

interface h0_2 {
    fun g(index: Int?): List<Any?>
}
