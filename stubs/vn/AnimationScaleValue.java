// Stand-in for kotlin-reflect's MemberScope.Empty as called under the name AnimationScaleValue (package vn):
// EMPTY is the scope without declarations.
package vn;

public final class AnimationScaleValue implements MemberScope {
    public static final AnimationScaleValue EMPTY = new AnimationScaleValue();

    private AnimationScaleValue() {
    }

    @Override
    public String toString() {
        return "Empty member scope";
    }
}
