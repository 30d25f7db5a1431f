// Stand-in for lottie's small kind-switched task (short name m_2): kind 1 runs the Runnable it was
// given as a Callable that returns null.
package com.airbnb.lottie;

import java.util.concurrent.Callable;

public final class m_2 implements Callable<Object> {
    public final int kind;
    public final Object target;

    public m_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object call() {
        ((Runnable) target).run();
        return null;
    }
}
