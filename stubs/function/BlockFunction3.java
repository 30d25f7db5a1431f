// Stand-in for the Kotlin standard library's kotlin.jvm.functions.Function3 as called under the name
// function.BlockFunction3: a function of three arguments.
package function;

public interface BlockFunction3 extends kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
}
