package app.structure;

import java.util.Collection;

/**
 * A type as a declaration uses it, with the annotations written on it.
 */
public interface TypeInfo {
    Collection getAnnotations();
}
