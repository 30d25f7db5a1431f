// Stand-in for the Kotlin one-argument function type under the short name the code calls it by.
package xl;

import kotlin.jvm.functions.Function1;

public interface k_2 extends Function1<Object, Object> {
}
