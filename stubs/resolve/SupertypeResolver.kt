// Stand-in for kotlin-reflect's supertype mapping (as resolve.SupertypeResolver): the class a supertype stands for,
// or null to keep the supertype itself.
package resolve

import descriptors.Collector

fun interface SupertypeResolver {
    fun resolve(classifier: Collector): Collector?
}
