// Stand-in for okio's ZipFileSystem (short name b0_2): the entries of a zip file, by path, read from the zip.
package jp

class b0_2(@JvmField val zipPath: o_2, @JvmField val fileSystem: g_2, @JvmField val entries: Map<o_2, kp.g_2>) : g_2()
