// Stand-in for the guiding light effect library's configuration under the short name NudgeConfig (nudge): the light
// or dark colour set (create) and how the light moves.
package nudge

class NudgeConfig private constructor(val type: Int) {
    var lightMovement: XAxisRenderer = XAxisRenderer.DEFAULT

    companion object {
        const val LIGHT = 0
        const val DARK = 1

        @JvmStatic
        fun create(type: Int): NudgeConfig = NudgeConfig(type)
    }
}
