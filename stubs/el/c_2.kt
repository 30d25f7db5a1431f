// Stand-in for Glance's layout and content helpers under the short name c_2 (el): fillMaxSize (s), cornerRadius (c0),
// actionParametersOf (R) and
// provideContent (V), which hands a widget's composable content to its session. Under the same short name: n
// converts a declared variance to the type checker's variance (convertVariance); g is the analytics sender type the
// logging run reads (set by the app; 0, a sender that needs a device id, until then).
package el

object c_2 {
    /** The content last provided, which the widget's session composes. */
    @JvmStatic
    var content: Any? = null

    /** fillMaxSize: the modifier with width and height filling the parent. */
    @JvmStatic
    fun s(modifier: z2.n_2): z2.n_2 = modifier.d(l3.u_2(t3.d_2.a)).d(l3.o_2(t3.d_2.a))

    /** cornerRadius: a modifier with the corners rounded by [radius] dp. */
    @JvmStatic
    fun c0(radius: Float): z2.n_2 = z2.l_2.a.d(modifiers.CornerRadiusModifier(radius))

    /** actionParametersOf: the parameters made of the key and value pairs. */
    @JvmStatic
    fun R(vararg pairs: a3.d_2): a3.f_2 = cl.d_2.i0(*pairs)

    /** provideContent: the widget's content for its session. */
    @JvmStatic
    suspend fun V(content: Any?) {
        this.content = content
    }

    @JvmField
    var g: Int = 0

    @JvmStatic
    fun n(variance: co.Variance): typemodel.VarianceKind = when (variance) {
        co.Variance.INVARIANT -> typemodel.VarianceKind.INV
        co.Variance.IN_VARIANCE -> typemodel.VarianceKind.IN
        co.Variance.OUT_VARIANCE -> typemodel.VarianceKind.OUT
    }
}
