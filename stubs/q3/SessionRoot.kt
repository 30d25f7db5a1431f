// Stand-in for Glance's session state kept between runs (as q3.SessionRoot): the last emitted tree of a widget
// session, if any.
package q3

class SessionRoot(@JvmField val root: Any?)
