package animation;

/** A value read on demand; none unless an implementation gives one. */
public interface AnimationScaleValue {
    default Object getValue() {
        return null;
    }
}
