package androidx.picker.widget;

// Shared runnable of the picker; kind 4 runs again the picker step it was posted for.
public final class z0 implements Runnable {
    public final int a;
    public final Object b;

    public z0(int kind, Object target) {
        this.a = kind;
        this.b = target;
    }

    @Override
    public final void run() {
        switch (this.a) {
            case 4:
                ((Runnable) this.b).run();
                return;
            default:
                throw new UnsupportedOperationException("z0 kind " + this.a);
        }
    }
}
