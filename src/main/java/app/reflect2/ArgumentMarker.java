/*
 * An abstract, empty implementation of ArgumentTag that adds no state or behaviour.
 */
package app.reflect2;

import app.structure.ArgumentTag;

public abstract class ArgumentMarker implements ArgumentTag {}
