// Stand-in for the Compose runtime's short-named one-argument function (i1 in androidx.compose.runtime):
// invoke gives the function's result for its argument.
package androidx.compose.runtime;

import kotlin.jvm.functions.Function1;

public interface i1 extends Function1<Object, Object> {
}
