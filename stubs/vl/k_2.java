// Stand-in for Kotlin's kotlin.jvm.functions.Function1 as called under the short name vl.k_2: a function of one
// argument (an item's action-click handler); here it is that type itself.
package vl;

import kotlin.jvm.functions.Function1;

public interface k_2 extends Function1<Object, Object> {
}
