// Stand-in for kotlin-reflect's TypeParameterDescriptor as called under the name TypeProjection (package mm): a
// declared type parameter with its declared variance.
package mm;

import co.Variance;

public interface TypeProjection {
    Variance variance();
}
