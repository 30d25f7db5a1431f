// Stand-in name for Glance's AndroidResourceImageProvider (z2.a_2), as the widget rows call it: an image from a
// drawable resource.
package widgetui

typealias ResourceImage = z2.a_2
