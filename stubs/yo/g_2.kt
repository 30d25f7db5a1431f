// Stand-in for a kotlinx-serialization element (short name g_2 in yo), as an array element type.
package yo

class g_2
