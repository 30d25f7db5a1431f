// Stand-in for the widget support library's appearance modifier (as styling.AppearanceModifier): a modifier element
// that carries an element's appearance.
package styling

import appearance.Appearance

class AppearanceModifier(@JvmField val appearance: Appearance?) : z2.m_2
