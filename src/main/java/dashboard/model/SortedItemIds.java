/*
 * At class load, derives an ascending copy of the primary item ids and a mapped copy of the
 * secondary ids; reading them first runs ItemIdLists' own setup.
 */
package dashboard.model;

import app.ui.IndexedMapper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.stream.Collectors;

public abstract class SortedItemIds {
    public static final ArrayList sortedItemIds = new ArrayList();
    public static final ArrayList itemNames = new ArrayList();

    static {
        sortedItemIds.addAll((Collection) ItemIdLists.primaryItemIds.stream().sorted().collect(Collectors.toList()));
        itemNames.addAll((Collection) ItemIdLists.secondaryItemIds.stream().map(new IndexedMapper(11)).collect(Collectors.toList()));
    }
}
