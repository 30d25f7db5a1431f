// Stand-in for the app picker's title group (short name h in a5): the group a title row heads.
package a5

open class h
