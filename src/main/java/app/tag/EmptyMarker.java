/*
 * Final class with no members that implements mm.a_2, so its instances carry only that type.
 */
package app.tag;

public final class EmptyMarker implements mm.a_2 {

}
