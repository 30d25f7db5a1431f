// Stand-in for Compose UI's AccessibilityAction under the short name a_2 (l1): a label and the action (b).
package l1

class a_2(@JvmField val a: String?, @JvmField val b: Any?)
