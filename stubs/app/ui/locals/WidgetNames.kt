// Stand-in names for Glance types as the memory widget source calls them: TextStyle is the glance modifier (z2.n_2)
// a widget row hands on, ColorScheme the image from a drawable resource (AndroidResourceImageProvider, z2.a_2).
package app.ui.locals

typealias TextStyle = z2.n_2

typealias ColorScheme = z2.a_2
