package a7;

import androidx.activity.l_2;

/**
 * A posted task; {@code kind} says what it does. 5: runs the fully-drawn executor's pending
 * runnable once and clears it.
 */
public final class a_2 implements Runnable {
    public final int kind;
    public final Object target;

    public a_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 5: {
                l_2 executor = (l_2) target;
                Runnable pending = executor.b;
                if (pending != null) {
                    pending.run();
                    executor.b = null;
                }
                break;
            }
            default:
                break;
        }
    }
}
