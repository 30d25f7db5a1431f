/*
 * Raw Map that is also a yl.c_2 and declares build() returning a BuiltMap.
 */
package app.collect;

import java.util.Map;

public interface ReadOnlyMap extends Map, yl.c_2 {

    BuiltMap build();
}
