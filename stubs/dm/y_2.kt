// Stand-in for Kotlin reflection's KType under the short name y_2 (dm).
package dm

interface y_2
