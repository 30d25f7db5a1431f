// Stand-in for Compose UI's FocusableChildrenComparator (short name u_2, instance a_3): orders focus targets
// by the place order of their layout nodes.
package n0

class u_2 private constructor() : Comparator<t_2?> {
    override fun compare(a: t_2?, b: t_2?): Int {
        val x = a?.layoutNode?.s() ?: Int.MAX_VALUE
        val y = b?.layoutNode?.s() ?: Int.MAX_VALUE
        return x.compareTo(y)
    }

    companion object {
        @JvmField
        val a_3 = u_2()
    }
}
