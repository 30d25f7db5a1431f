// Stand-in for AndroidX ActivityResultCallback: receives a parsed activity result.
package androidx.activity.result;

public interface ActivityResultCallback<O> extends e.a_2<O> {
    void onActivityResult(O result);

    @Override
    default void b(O result) {
        onActivityResult(result);
    }
}
