// Stand-in for Kotlin's kotlin.jvm.functions.Function2 as called under the short name vl.n_2: a function of two
// arguments (composable content taking the composer and its changed flags); here it is that type itself.
package vl;

import kotlin.jvm.functions.Function2;

public interface n_2 extends Function2<Object, Object, Object> {
}
