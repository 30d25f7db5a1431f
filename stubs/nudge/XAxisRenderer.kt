// Stand-in for the guiding light effect library's light movement under the short name XAxisRenderer (nudge): how
// the light moves along its target; NONE keeps it still.
package nudge

enum class XAxisRenderer {
    NONE,
    DEFAULT
}
