// Stand-in for Material's ArgbEvaluatorCompat under the name this code calls it by: blends two
// ARGB colours by a fraction.
package animation;

import android.animation.ArgbEvaluator;
import android.animation.TypeEvaluator;

public class ColorEvaluator implements TypeEvaluator<Integer> {
    private final ArgbEvaluator argb = new ArgbEvaluator();

    @Override
    public Integer evaluate(float fraction, Integer startValue, Integer endValue) {
        return (Integer) argb.evaluate(fraction, startValue, endValue);
    }
}
