// Stand-in for Compose UI's AutofillTree: the autofill nodes of a composition by id.
package autofill

class AutofillTree {
    val children: MutableMap<Int, Any> = LinkedHashMap()
}
