// Stand-in for the app picker's view data (short name h in a5): what one row of its list shows, a title group or an
// app (c_2).
package a5

open class h
