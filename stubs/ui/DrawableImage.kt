// Stand-in name for Glance's AndroidResourceImageProvider (z2.a_2), as the storage widget content calls it: an
// image from a drawable resource.
package ui

typealias DrawableImage = z2.a_2
