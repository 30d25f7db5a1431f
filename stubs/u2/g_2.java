// Stand-in for AndroidX DynamicAnimation's FloatValueHolder under its short name g_2: holds the float value (a) an
// animation writes when it animates no object property.
package u2;

public class g_2 {
    public float a;
}
