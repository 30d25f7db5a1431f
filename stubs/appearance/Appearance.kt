// Stand-in for the widget support library's element appearance (as appearance.Appearance): how an element is drawn.
package appearance

interface Appearance
