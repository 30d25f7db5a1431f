// Stand-in for Gson's ObjectConstructor as called under the name construction.AnimationScaleValue: makes a new
// instance of the type it was built for.
package construction

interface AnimationScaleValue {
    fun createEnumMap(): Any
}
