// Stand-in for the app picker's list source (short name d_2 in l7): where a loaded list comes from.
package l7

class d_2
