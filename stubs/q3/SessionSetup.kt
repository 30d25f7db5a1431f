// Stand-in for Glance's session options (as q3.SessionSetup): the options a widget session starts with.
package q3

class SessionSetup(@JvmField val options: Any?)
