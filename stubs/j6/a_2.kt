// Stand-in for kotlin-reflect's KotlinClassFinder under the short name a_2 (j6): finds the compiled class of a class
// id (a), or null; the result's a is the class found.
package j6

interface a_2 {
    fun a(classId: jn.b_2, metadataVersion: gn.f_2): Result?

    class Result(@JvmField val a: Any?)
}
