// Stand-in for AndroidX Observer as the code names it in one version (a short alias): a(value) is onChanged.
package androidx.lifecycle;

public interface s<T> extends Observer<T> {
    void a(T value);

    @Override
    default void onChanged(T value) {
        a(value);
    }
}
