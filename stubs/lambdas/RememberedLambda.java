// Stand-in for Compose runtime ComposableLambdaImpl as called under the name lambdas.RememberedLambda:
// composable content held as a lambda (b0.f_2).
package lambdas;

public class RememberedLambda extends b0.f_2 {
    public RememberedLambda(int key, boolean tracked, Object block) {
        super(key, tracked, block);
    }
}
