// Stand-in for a short-named runnable of the obfuscated preference library build (package androidx.preference):
// a task handed to an executor, told by its kind. Kind 6 runs the task it was given.
package androidx.preference;

public final class e_2 implements Runnable {
    public final int a;
    public final Object b;

    public e_2(int kind, Object target) {
        this.a = kind;
        this.b = target;
    }

    @Override
    public void run() {
        switch (a) {
            case 6:
                ((Runnable) b).run();
                return;
            default:
                throw new IllegalStateException("e_2 kind " + a + " has no task");
        }
    }
}
