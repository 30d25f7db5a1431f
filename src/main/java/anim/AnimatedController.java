package anim;

/** A controller whose view runs an animation; the flag is set while that animation runs. */
public class AnimatedController {
    public boolean animating;
}
