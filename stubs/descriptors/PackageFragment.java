// Stand-in for kotlin-reflect's TypeParameterDescriptor as called under the name PackageFragment (package
// descriptors): the descriptor of a declared type parameter, with its upper bounds (none unless it knows them) and
// its variance (invariant unless it knows otherwise).
package descriptors;

import java.util.Collections;
import java.util.List;

import types.ComposeResult;

public interface PackageFragment {
    default List<ComposeResult> getUpperBounds() {
        return Collections.emptyList();
    }

    default co.Variance getVariance() {
        return co.Variance.INVARIANT;
    }
}
