// Stand-in for AndroidX dynamic animation's OnAnimationUpdateListener as called under the name
// animation.AnimationUpdateListener: hears each new value and velocity of an animation.
package animation;

public interface AnimationUpdateListener {
    void onUpdate(BaseAnimation animation, float value, float velocity);
}
