// Stand-in for Glance Text's node factory (as text.TextNodeFactory): makes an empty text element (s3.a_2).
package text

class TextNodeFactory private constructor() : Function0<s3.a_2> {
    override fun invoke(): s3.a_2 = s3.a_2()

    companion object {
        @JvmField
        val INSTANCE = TextNodeFactory()
    }
}
