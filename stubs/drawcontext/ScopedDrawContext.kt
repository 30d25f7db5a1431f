// Stand-in for Compose UI's draw context of a draw scope (as drawcontext.ScopedDrawContext): the
// scope it belongs to.
package drawcontext

class ScopedDrawContext(@JvmField val owner: Any?)
