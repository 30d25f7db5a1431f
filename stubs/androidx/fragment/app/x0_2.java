// Stand-in for AndroidX FragmentManager's lifecycle-callback holder (short name): holds one callback object; those
// that are FragmentLifecycleCallbacks are told of fragment lifecycle steps.
package androidx.fragment.app;

public final class x0_2 {
    public final Object a;

    public x0_2(Object callback) {
        this.a = callback;
    }
}
