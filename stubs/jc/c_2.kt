// Stand-in for the analytics SDK's log type names under the short name c_2 (jc): b gives the text stored for a
// log type (1 "dvc", a device log; any other "uix", a UI log).
package jc

object c_2 {
    @JvmStatic
    fun b(type: Int): String = if (type == 1) "dvc" else "uix"
}
