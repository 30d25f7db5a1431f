/*
 * Marker type that joins raw java.util.Map with yl.a_2 and declares nothing further.
 */
package app.collect;

import java.util.Map;

public interface BuiltMap extends Map, yl.a_2 {}
