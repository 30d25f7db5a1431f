// Stand-in for AndroidX Observer under the short package and name one version of the code uses: b(value) is
// onChanged.
package v3;

import androidx.lifecycle.Observer;

public interface c0_2 extends Observer<Object> {
    void b(Object value);

    @Override
    default void onChanged(Object value) {
        b(value);
    }
}
