// Stand-in for Kotlin's Function1 as called under the name functions.FrameListener: a function of one argument.
package functions;

public interface FrameListener {
    Object invoke(Object receiver);
}
