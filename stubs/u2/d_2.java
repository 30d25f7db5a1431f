// Stand-in for an AndroidX DynamicAnimation listener under its short name d_2: hears an animation's new value and a
// flag the animation passes with it.
package u2;

public interface d_2 {
    void a(float value, boolean flag);
}
