/*
 * Maps four render slots onto the entries of a caller's map through the fixed permutation in
 * renderMap, and exposes a default slot order.
 */
package app.shader;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.collect.CollectionUtils;
import app.collect.ListUtils;
import app.collect.builders.MapBuilder;
import kotlin.Pair;
import app.strings.StringUtils;

public abstract class RenderSlots
{
    public static final Object renderMap;
    public static final List defaultOrder;

    static {
        CollectionUtils.mapOf(new Pair[]{new Pair(0, 0), new Pair(1, 3), new Pair(2, 1), new Pair(3, 2)});
        // renderMap sends slot 0 to key 0, slot 1 to key 2, slot 2 to key 3 and slot 3 to key 1.
        Object mapOf = CollectionUtils.mapOf(new Pair[]{new Pair(0, 0), new Pair(1, 2), new Pair(2, 3), new Pair(3, 1)});
        renderMap = mapOf;
        defaultOrder = ListUtils.listOf(new Integer[]{0, 2, 3, 1});
    }

    public static MapBuilder buildRenderMap(LinkedHashMap map)
    {
        MapBuilder map2 = new MapBuilder();
        int i = 0;
        while (i < 4)
        {
            if (0 <= i && i < 4)
            {
                // Slot i takes the value stored under key renderMap[i], so slot 1 reads key 2. A
                // slot with no mapping falls back to key 0. A null value leaves the slot out, so
                // the result can hold fewer than four entries.
                Integer requestedIndex = (Integer) ((Map) renderMap).get(i);
                Object attempt = map.get(requestedIndex == null ? 0 : requestedIndex.intValue());
                if (attempt != null)
                {
                    map2.put(i, attempt);
                }
                i++;
            }
            else
            {
                String message = StringUtils.concat("Render index must be between 0 and 3, but was ", i);
                throw new IllegalArgumentException(message.toString());
            }

        }

        return map2.build();
    }

}
