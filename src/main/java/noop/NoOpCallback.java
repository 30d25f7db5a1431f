/*
 * Empty NoOpMarker implementation with no state or behaviour of its own.
 */
package noop;

import descriptors.NoOpMarker;

public final class NoOpCallback implements NoOpMarker {
}
