// Stand-in for the app picker's list source in another version (short name c_2 in l7): where a loaded list comes from.
package l7

class c_2
