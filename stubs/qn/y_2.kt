// Stand-in for Kotlin's TypedArrayValue under the short name y_2 (qn): an array of constants with its known type.
package qn

class y_2(value: List<g_2>, type: co.x_2) : b_2(value, type)
