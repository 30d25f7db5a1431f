// Stand-in for the Kotlin standard library's kotlin.jvm.functions.Function2 as called under the name
// functions.BlockFunction: a function of two arguments.
package functions;

public interface BlockFunction extends kotlin.jvm.functions.Function2<Object, Object, Object> {
}
