// Stand-in for Kotlin reflection's KTypeParameter under the short name z_2 (dm).
package dm

interface z_2 : e_2
