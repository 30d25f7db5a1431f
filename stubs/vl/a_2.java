// Stand-in for Kotlin's kotlin.jvm.functions.Function0 as called under the short name vl.a_2: a function of no
// arguments; here it is that type itself, so an implementer can be passed where Kotlin takes () -> Any?.
package vl;

import kotlin.jvm.functions.Function0;

public interface a_2 extends Function0<Object> {
}
