// Stand-in for the guiding light effect library's light movement (as guidinglight.XAxisRenderer): NONE keeps the
// light still, DEFAULT moves it.
package guidinglight

enum class XAxisRenderer {
    NONE,
    DEFAULT
}
