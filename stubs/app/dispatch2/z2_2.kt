// Stand-in for Glance RemoteViewsRoot (short name z2_2): the root element of a widget's tree.
package app.dispatch2

class z2_2(maxDepth: Int) : z2.k_2(maxDepth) {
    override fun copy(): z2.i_2 = copyChildrenInto(z2_2(maxDepth))
}
