// Stand-in for AndroidX CreationExtras under the short package and name one version of the code uses: a is the
// map of extras. Every CreationExtras is one.
package z3;

import java.util.LinkedHashMap;

public abstract class b_2 extends extras.ViewModelStore {
    public final LinkedHashMap<Object, Object> a = new LinkedHashMap<>();
}
