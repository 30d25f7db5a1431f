// Stand-in for WorkManager's constraint controller (short name c_2 in s6), as an array element type.
package s6

class c_2
