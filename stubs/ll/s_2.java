// Stand-in for kotlin-stdlib's CollectionsKt.listOf as called under the short name s_2 (package ll):
// a fixed-size list of the given elements.
package ll;

import java.util.Arrays;
import java.util.List;

public final class s_2 {
    private s_2() {
    }

    public static List listOf(Object[] elements) {
        return Arrays.asList(elements);
    }
}
