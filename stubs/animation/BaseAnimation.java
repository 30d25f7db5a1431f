// Stand-in for AndroidX dynamic animation's DynamicAnimation as called under the name animation.BaseAnimation: an
// animation whose value moves by physics; listeners hear each value.
package animation;

public abstract class BaseAnimation {
}
