// Stand-in for the Kotlin standard library's kotlin.jvm.functions.Function0 as called under the name
// functions.Supplier2: a function of no arguments.
package functions;

public interface Supplier2 extends kotlin.jvm.functions.Function0<Object> {
}
