// Stand-in for AndroidX ViewModelStore under the short package and name one version of the code uses: a is the
// map of models by key. Every ViewModelStore is one.
package v3;

import java.util.LinkedHashMap;

public abstract class s0_2 extends lifecycle.ViewModelStore {
    public final LinkedHashMap<String, p0_2> a = new LinkedHashMap<>();
}
