// Stand-in for Compose UI's TailModifierNode (short name s1_2): the last node of a layout node's chain.
package e1

class s1_2 : i0.k_2()
