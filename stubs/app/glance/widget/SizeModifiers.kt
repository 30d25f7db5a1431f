// Stand-in names for Glance's size and corner modifiers as called in package app.glance.widget: SizeModifier is
// the width or height modifier (l3.u_2, l3.o_2 implement it), CornerModifier the corner radius modifier.
package app.glance.widget

interface SizeModifier : z2.m_2

typealias CornerModifier = modifiers.CornerRadiusModifier
