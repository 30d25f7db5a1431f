// Stand-in for a Kotlin suspend lambda with a receiver as compiled: a function of the receiver and the continuation.
package listeners;

import kotlin.jvm.functions.Function2;

public interface BiAction extends Function2<Object, Object, Object> {
}
