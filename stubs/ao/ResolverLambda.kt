// Stand-in for kotlin-reflect's default-qualifier lambdas of LazyJavaResolverContext (as ao.ResolverLambda): kinds
// 14 and 15 compute a child context's default type qualifiers, here those of the parent context.
package ao

class ResolverLambda(@JvmField val kind: Int, @JvmField val context: Any?, @JvmField val extra: Any?) : () -> Any? {
    override fun invoke(): Any? = (context as? app.monitor.LazyResolverContext)?.defaultTypeQualifiers
}
