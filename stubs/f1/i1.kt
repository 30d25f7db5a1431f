// Stand-in for Compose's remembered holder of a managed values store (short name i1 in f1): a.b is the store.
package f1

class i1(@JvmField val a: Entry) {
    class Entry(@JvmField var b: Any?)
}
