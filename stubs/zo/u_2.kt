// Stand-in for kotlinx.coroutines' SafeCollector under the short name u_2 (package zo): u is the context the flow is
// collected in.
package zo

class u_2(@JvmField val u: ml.e_2)
