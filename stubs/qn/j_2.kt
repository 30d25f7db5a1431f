// Stand-in for Kotlin's ErrorValue under the short name j_2 (qn): a value that could not be read, with its message;
// its type is an error type named by the message.
package qn

class j_2(@JvmField val message: String) : g_2(message) {
    override fun a(module: mm.a0_2): co.x_2 = module.j().type("[Error: $message]")
}
