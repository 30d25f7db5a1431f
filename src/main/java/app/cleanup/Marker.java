/*
 * Empty interface with no methods; the deep-sleep dialog casts its activity to it.
 */
package app.cleanup;

public interface Marker {
}
