// Stand-in for Compose runtime's stack trace builder over a slot table's reader or writer (short name j_2, package
// h0): a ComposeStackTraceBuilder that remembers the table it reads.
package h0

class j_2(@JvmField val source: Any?) : fn.c_2()
