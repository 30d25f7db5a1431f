// Stand-in for the widget support library's icon appearance (as icons.IconStyle): the appearance of an icon button.
package icons

import appearance.Appearance

interface IconStyle : Appearance
