// Stand-in for kotlin-reflect's JavaTypeFlexibility (as javatypes.Flexibility): which bound of a flexible Java
// type is being built.
package javatypes

enum class Flexibility {
    INFLEXIBLE,
    FLEXIBLE_UPPER_BOUND,
    FLEXIBLE_LOWER_BOUND
}
