// Stand-in for the Compose selection registry's holder under this name: the selectables by id, in the order added.
package selection;

import java.util.Map;

public final class SelectableItemHolder {
    public Map itemMap;
}
