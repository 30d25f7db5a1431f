// Stand-in for the Kotlin standard library's SDK version probe under the short name a_2 (tl): a is the Android API
// level the code runs on.
package tl

object a_2 {
    @JvmField
    val a: Int? = android.os.Build.VERSION.SDK_INT
}
