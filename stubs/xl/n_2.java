// Stand-in for the Kotlin two-argument function type under the short name the code calls it by.
package xl;

import kotlin.jvm.functions.Function2;

public interface n_2 extends Function2<Object, Object, Object> {
}
