// Stand-in for a shrinker-merged lambda class that the build placed under the Material date picker's
// short name i_2: a Runnable that, by kind, runs one delayed step on its owner. Kind 1: the next step
// of an animation, the owner's public runFixAnimation() (the battery issue fix screen). The owner is
// reached by name because stand-ins build before, and apart from, the program's classes.
package com.google.android.material.datepicker;

public final class i_2 implements Runnable {
    public final int kind;
    public final long delay;
    public final Object owner;

    public i_2(int kind, long delay, Object owner) {
        this.kind = kind;
        this.delay = delay;
        this.owner = owner;
    }

    @Override
    public void run() {
        if (kind == 1) {
            try {
                owner.getClass().getMethod("runFixAnimation").invoke(owner);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
