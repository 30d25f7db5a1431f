// Stand-in for the guiding light effect library's show types (as guidinglight.ShowType): at once, by size, by
// luminance (short and long), and as a pulse (once and repeated); their order picks how the effect shows.
package guidinglight

enum class ShowType {
    IMMEDIATE,
    SIZE,
    LUMINANCE,
    LUMINANCE_LONG,
    PULSE,
    PULSE_REPEAT
}
